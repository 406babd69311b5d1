/*
 * Checks the About page, third in Home's pager: its text from the shipped data, which link Rate Us
 * opens depending on what the device can resolve, the share chooser and its text, and that a
 * document without a store link still shows its text.
 */
package com.cynorix.nepachannel.feature.about

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.openHome
import com.cynorix.nepachannel.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    @Test
    fun showsTheAboutTextRatesAndShares() {
        val home = openHome()
        assertEquals(
            "Nepa Channel brings Nepali news, music and shows, live and on demand.",
            home.view<TextView>(2, R.id.txvAbout).text.toString()
        )

        // With activity checks on, starting an intent that nothing resolves throws, so the test
        // decides which links can open.
        shadowOf(home.application).checkActivities(true)
        // Makes uri resolvable for ACTION_VIEW; the package name only needs to be some value.
        fun handle(uri: String): Uri {
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = uri; name = "Viewer" } }
            shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info)
            return Uri.parse(uri)
        }
        fun rate(): Uri? {
            home.view<View>(2, R.id.lnlRateUs).performClick()
            return shadowOf(home).nextStartedActivity.data
        }
        // Only the web link resolves at first, so Rate Us falls back to it; once the market link
        // resolves too, that link is chosen instead.
        val web = handle("https://play.google.com/store/apps/details?id=com.cynorix.nepachannel")
        assertEquals(web, rate())
        val store = handle("market://details?id=com.cynorix.nepachannel")
        assertEquals(store, rate())

        // Checks go off again so the chooser can start with no resolver registered.
        shadowOf(home.application).checkActivities(false)
        home.view<View>(2, R.id.imgShare).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Nepa Channel", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(
            "Download Nepa Channel here: https://play.google.com/store/apps/details?id=com.cynorix.nepachannel",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun anAboutWithoutAStoreLinkStillShows() {
        val home = openHome("""{"about": [{"about": "Nepa Channel"}]}""")
        assertEquals("Nepa Channel", home.view<TextView>(2, R.id.txvAbout).text.toString())
    }
}
