/*
 * Passes the contact request straight through to a repository it creates itself and returns that
 * Single unchanged.
 */
package com.cynorix.nepachannel.feature.contact

import com.cynorix.nepachannel.feature.shared.model.Contact
import com.cynorix.nepachannel.feature.shared.repository.ContactRepository
import io.reactivex.Single

class ContactInteractor {
    private var contactRepository: ContactRepository = ContactRepository()

    fun getContactDetails(): Single<Contact> {
        return contactRepository.getContactDetails()
    }
}
