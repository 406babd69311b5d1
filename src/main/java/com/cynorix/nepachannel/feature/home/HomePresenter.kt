/*
 * Drives the home screen: each request shows loading, subscribes to the interactor, and gives the
 * view either the result or a fallback before hiding loading. All subscriptions share one
 * CompositeDisposable, which detachView empties.
 */
package com.cynorix.nepachannel.feature.home

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable

class HomePresenter : MvpBasePresenter<HomeView>() {

    private var homeInteractor: HomeInteractor = HomeInteractor()
    private val disposables = CompositeDisposable()

    fun getVideoUrl() {
        // Runs only while a view is attached. The callbacks keep this same view instance, so
        // detachView disposes them before that view goes.
        ifViewAttached {
            it.showLoading()
            disposables.add(homeInteractor.getLiveVideoUrl()
                .subscribe(
                    { videoUrl ->
                        it.setUpPlayer(liveUrl = videoUrl)
                        it.hideLoading()
                    },
                    { throwable ->
                        it.setUpPlayer(liveUrl = null)
                        it.hideLoading()

                    }))
        }
    }

    fun getVideoTypes() {
        ifViewAttached {
            it.showLoading()
            disposables.add(homeInteractor.getVideoTypes()
                .subscribe(
                    { videoTypes ->
                        it.initViewPager(videoTypes)
                        it.hideLoading()
                    },
                    { throwable ->
                        it.initViewPager(videoTypes = ArrayList())
                        it.hideLoading()
                    }))
        }
    }

    override fun detachView() {
        // clear, unlike dispose, leaves the container usable for subscriptions made after the view
        // reattaches.
        disposables.clear()
        super.detachView()
    }
}
