/*
 * Checks the Contact page, second in Home's pager: that each row shows its field from the shipped
 * data, that tapping a row starts the matching intent, and that a row with no value behind it
 * starts nothing.
 */
package com.cynorix.nepachannel.feature.contact

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.map.MapActivity
import com.cynorix.nepachannel.openHome
import com.cynorix.nepachannel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactFragmentTest {
    @Test
    fun showsTheContactDocument() {
        val home = openHome()
        assertEquals(
            listOf(
                "Contact", "+977-1-5550100", "info@nepachannel.example.com", "https://www.facebook.com/examplechannel/",
                "Kathmandu, Nepal", "https://www.youtube.com/@nepachannel-example"
            ),
            listOf(R.id.txtToolbarTitle, R.id.txvPhoneNo, R.id.txvEmail, R.id.txvFacebook, R.id.txvLocation, R.id.txvYoutube)
                .map { home.view<TextView>(1, it).text.toString() }
        )
    }

    @Test
    fun rowsOpenTheDialerEmailFacebookYoutubeAndMap() {
        val home = openHome()
        // Clicks a row on page 1 and returns the intent it started, or null if none was started.
        fun tap(row: Int): Intent {
            home.view<View>(1, row).performClick()
            return shadowOf(home).nextStartedActivity
        }

        // ACTION_DIAL only fills in the number in the dialer and needs no call permission.
        val dial = tap(R.id.crvPhone)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+977-1-5550100", dial.dataString)

        val chooser = tap(R.id.crvEmail)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("info@nepachannel.example.com", email.data!!.schemeSpecificPart)

        // With no Facebook app installed, the row opens the web page; once that package is
        // present, it opens the fb page link instead.
        assertEquals("https://www.facebook.com/examplechannel/", tap(R.id.crvFaceBook).dataString)
        shadowOf(home.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        assertEquals("fb://page/0000000000000000", tap(R.id.crvFaceBook).dataString)

        val youtube = tap(R.id.crvYoutube)
        assertEquals(Intent.ACTION_VIEW, youtube.action)
        assertEquals("https://www.youtube.com/@nepachannel-example", youtube.dataString)

        val map = tap(R.id.crvLocation)
        assertEquals(MapActivity::class.java.name, map.component!!.className)
        // getDoubleExtra gives the 0.0 default when an extra is missing, so a missing coordinate
        // fails these exact comparisons.
        assertEquals(27.7172, map.getDoubleExtra("lat", 0.0), 0.0)
        assertEquals(85.324, map.getDoubleExtra("long", 0.0), 0.0)
    }

    @Test
    fun youtubeOpensNothingWithoutAPage() {
        // This contact has a phone number but no YouTube field, so the row's click must start
        // nothing.
        val home = openHome("""{"contact": [{"phoneNo": "+977-1-5550100"}]}""")
        home.view<View>(1, R.id.crvYoutube).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
