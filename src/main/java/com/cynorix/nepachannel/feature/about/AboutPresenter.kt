/*
 * Loads about details for an attached view and wraps the request in loading indicators. Each
 * subscription goes into one CompositeDisposable. detachView clears it, so no result reaches a
 * detached view, and the presenter can still be used if it is attached again.
 */
package com.cynorix.nepachannel.feature.about

import com.cynorix.nepachannel.feature.shared.model.About
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable

class AboutPresenter : MvpBasePresenter<AboutView>() {
    private var aboutInteractor: AboutInteractor = AboutInteractor()
    private val disposables = CompositeDisposable()

    fun getAbout() {
        // Does nothing unless a view is attached.
        ifViewAttached { view ->
            view.showLoading()
            disposables.add(aboutInteractor.getAboutDetails()
                .subscribe({ aboutDetail: About ->
                    view.getAboutDetails(aboutDetail)
                    view.hideLoading()
                }, {
                    // On error the view still gets a default About and hides loading, so it does
                    // not stay in the loading state.
                    view.getAboutDetails(About())
                    view.hideLoading()
                }))
        }
    }

    override fun detachView() {
        disposables.clear()
        super.detachView()
    }
}
