/*
 * Provides two Firestore values as Singles: the live stream URL and the list of video types. Each
 * method attaches a snapshot listener to one collection, and the first callback settles the
 * Single. It succeeds when the collection has documents and fails otherwise. Field keys come from
 * FirebaseConstants.
 */
package com.cynorix.nepachannel.feature.shared.repository

import com.cynorix.nepachannel.feature.shared.model.Video
import com.cynorix.nepachannel.utils.constants.FirebaseConstants
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single

class HomeRepository {

    private var firebaseFirestore = FirebaseFirestore.getInstance()

    /** Get live url */
    fun getLiveVideoUrl(): Single<String> {
        return Single.create<String> { emitter ->
            val registration = firebaseFirestore.collection(FirebaseConstants.liveUrl)
                .addSnapshotListener(EventListener { value, error ->
                    val snapshot = value?.documents
                    // Only the first document is read. A missing or null field becomes an empty
                    // string, so subscribers get "" rather than an error.
                    if (error == null && snapshot?.isNotEmpty() == true) {
                        val url: String = snapshot[0]?.data?.get(FirebaseConstants.liveUrl) as String? ?: ""
                        emitter.onSuccess(url)
                    } else {
                        emitter.onError(Throwable())
                    }
                })
            // The listener goes once the single has its result or its subscriber disposes.
            emitter.setCancellable { registration.remove() }
        }
    }

    /** Get video types */
    fun getVideoTypes(): Single<List<Video>> {
        return Single.create<List<Video>> { emitter ->
            val videoTypesList: ArrayList<Video> = ArrayList()
            val registration = firebaseFirestore.collection(FirebaseConstants.videoTypes)
                .addSnapshotListener(EventListener { value, error ->
                    val snapshot = value?.documents
                    if (error == null && snapshot?.isNotEmpty() == true) {
                        // Documents are visited in the order the snapshot returns them, and no
                        // sorting is done here.
                        for (i in 0 until value!!.count()) {
                            val data = snapshot[i]?.data
                            // Safe casts turn a field of another type into null instead of
                            // throwing, so a malformed document still yields a Video.
                            val type: String? = data?.get(FirebaseConstants.type) as? String
                            val imageUrl: String? = data?.get(FirebaseConstants.imageUrl) as? String
                            val title: String? = data?.get(FirebaseConstants.title) as? String
                            val videoUrl: String? = data?.get(FirebaseConstants.videoUrl) as? String
                            // Firestore returns whole numbers as Long, which is narrowed to Int,
                            // so 3L gives 3. A fractional value is not a Long and gives null.
                            val displayOrder: Int? =
                                (data?.get(FirebaseConstants.displayOrder) as? Long)?.toInt()
                            val displayOrderTitle: Int? =
                                (data?.get(FirebaseConstants.displayOrderTitle) as? Long)?.toInt()

                            val video = Video(
                                type,
                                imageUrl,
                                title,
                                videoUrl,
                                displayOrder,
                                displayOrderTitle
                            )
                            videoTypesList.add(video)
                        }
                        emitter.onSuccess(videoTypesList)
                    } else {
                        emitter.onError(Throwable(error?.localizedMessage))
                    }
                })
            emitter.setCancellable { registration.remove() }
        }
    }
}
