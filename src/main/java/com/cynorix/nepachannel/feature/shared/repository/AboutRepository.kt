/*
 * Reads the about document from Firestore once per subscription and returns it as a Single of
 * About. A snapshot listener on the about collection supplies the data. Its first callback settles
 * the Single: success carries the first document's about text and Play Store link, and anything
 * else gives an error.
 */
package com.cynorix.nepachannel.feature.shared.repository

import com.cynorix.nepachannel.feature.shared.model.About
import com.cynorix.nepachannel.utils.constants.FirebaseConstants
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

class AboutRepository {

    private var firebaseFirestore = FirebaseFirestore.getInstance()

    /** Get about */
    fun getAbout(): Single<About> {
        return Single.create<About> { emitter ->
            val registration = firebaseFirestore.collection(FirebaseConstants.about)
                .addSnapshotListener(EventListener { value, error ->
                    val snapshot = value?.documents
                    if (error == null && snapshot?.isNotEmpty() == true) {
                        // Only the first document is read, and a missing field becomes null rather
                        // than an error.
                        val about: String? = snapshot[0]?.data?.get(FirebaseConstants.about) as String?
                        val appPlayStoreLink: String? =
                            snapshot[0]?.data?.get("appPlayStoreLink") as String?
                        emitter.onSuccess(About(about, appPlayStoreLink))
                    } else {
                        emitter.onError(Throwable())
                    }
                })
            // The listener goes once the single has its result or its subscriber disposes.
            emitter.setCancellable { registration.remove() }
        }
    }
}
