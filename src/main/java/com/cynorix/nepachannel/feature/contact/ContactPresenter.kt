/*
 * Loads contact details for an attached view and wraps the request in loading indicators. Each
 * subscription goes into one CompositeDisposable. detachView clears it, so no result reaches a
 * detached view, and the presenter can still be used if it is attached again.
 */
package com.cynorix.nepachannel.feature.contact

import com.cynorix.nepachannel.feature.shared.model.Contact
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable

class ContactPresenter : MvpBasePresenter<ContactView>() {
    private var contactInteractor: ContactInteractor = ContactInteractor()
    private val disposables = CompositeDisposable()

    fun getContactDetails() {
        // Does nothing unless a view is attached.
        ifViewAttached { view ->
            view.showLoading()
            disposables.add(contactInteractor.getContactDetails()
                .subscribe({ contact: Contact ->
                    view.getContactDetails(contact)
                    view.hideLoading()
                }, {
                    // A failed load still delivers a default Contact and hides loading, so the
                    // view does not stay in the loading state.
                    view.getContactDetails(Contact())
                    view.hideLoading()
                }))
        }
    }

    override fun detachView() {
        disposables.clear()
        super.detachView()
    }
}
