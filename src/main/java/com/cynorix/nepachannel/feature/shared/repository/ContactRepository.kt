/*
 * Fetches contact details once per subscription as a Single of Contact, using a Firestore snapshot
 * listener on the contact collection. The first callback settles the Single. On success, the first
 * document's text fields and map coordinates go into Contact. Otherwise, it fails with the
 * listener's error message.
 */
package com.cynorix.nepachannel.feature.shared.repository

import com.cynorix.nepachannel.feature.shared.model.Contact
import com.cynorix.nepachannel.utils.constants.FirebaseConstants
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

class ContactRepository {

    private var firebaseFirestore = FirebaseFirestore.getInstance()

    /** get contact details */
    fun getContactDetails(): Single<Contact> {
        return Single.create<Contact> { emitter ->
            val registration = firebaseFirestore.collection(FirebaseConstants.contact)
                .addSnapshotListener(EventListener { value, error ->
                    val snapshot = value?.documents
                    // An empty collection also counts as failure, and because error is null in
                    // that case, the Throwable below carries a null message.
                    if (error == null && snapshot?.isNotEmpty() == true) {

                        //contact details
                        val email: String? = snapshot[0]?.data?.get("email") as String?
                        val fbUrl: String? = snapshot[0]?.data?.get("facebookUrl") as String?
                        val location: String? = snapshot[0]?.data?.get("location") as String?
                        val phoneNo: String? = snapshot[0]?.data?.get("phoneNo") as String?
                        val youTubeUrl: String? = snapshot[0]?.data?.get("youtubeUrl") as String?

                        //coordinates
                        val latitude: Double? = snapshot[0]?.data?.get("latitude") as Double?
                        val longitude: Double? = snapshot[0]?.data?.get("longitude") as Double?

                        emitter.onSuccess(
                            Contact(
                                email,
                                fbUrl,
                                location,
                                phoneNo,
                                youTubeUrl,
                                latitude,
                                longitude
                            )
                        )
                    } else {
                        emitter.onError(Throwable(error?.localizedMessage))
                    }
                })
            // The listener goes once the single has its result or its subscriber disposes.
            emitter.setCancellable { registration.remove() }
        }
    }

}
