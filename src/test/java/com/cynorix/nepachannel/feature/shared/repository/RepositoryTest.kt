/*
 * Checks the repositories directly on hand-written data: missing fields, an empty document, and a
 * store file that cannot be read.
 */
package com.cynorix.nepachannel.feature.shared.repository

import com.cynorix.nepachannel.feature.shared.model.Video
import com.cynorix.nepachannel.idle
import com.cynorix.nepachannel.useData
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * Idling after subscribing lets results delivered through the main looper arrive before the
     * assertions run.
     */
    private fun <T> result(single: Single<T>): TestObserver<T> = single.test().also { idle() }

    @Test
    fun missingFieldsGiveNullOrEmptyAndOnlyWholeNumbersGiveOrders() {
        // The liveUrl entry has no URL field, so the URL comes back empty; displayOrder 2 is kept,
        // while the fractional displayOrderTitle 1.5 gives null.
        useData("""{"liveUrl": [{}], "videoTypes": [{"type": "News", "displayOrder": 2, "displayOrderTitle": 1.5}]}""")
        result(HomeRepository().getLiveVideoUrl()).assertValue("")
        result(HomeRepository().getVideoTypes()).assertValue(listOf(Video("News", null, null, null, 2, null)))
    }

    @Test
    fun anEmptyCollectionFails() {
        // With no collections every call fails, and two of the errors carry no message.
        useData("{}")
        result(HomeRepository().getLiveVideoUrl()).assertError(Throwable::class.java)
        result(HomeRepository().getVideoTypes()).assertError { it.message == null }
        result(ContactRepository().getContactDetails()).assertError { it.message == null }
        result(AboutRepository().getAbout()).assertError(Throwable::class.java)
    }

    @Test
    fun anUnreadableStoreFailsWithItsReason() {
        // The property is set directly, because useData would write a real file; the error must
        // name the missing path.
        System.setProperty("firestore.data", "/nonexistent/firestore.json")
        result(ContactRepository().getContactDetails()).assertError { it.message!!.contains("/nonexistent/firestore.json") }
        useData("{not json")
        result(HomeRepository().getVideoTypes()).assertError { it.message!!.startsWith("Can't read videoTypes") }
    }
}
