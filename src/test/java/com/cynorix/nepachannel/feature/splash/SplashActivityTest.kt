/*
 * Checks the splash screen: it initializes the ad SDK, plays a raw clip, starts nothing until the
 * clip completes, and then opens Home and finishes itself.
 */
package com.cynorix.nepachannel.feature.splash

import android.media.MediaPlayer
import android.widget.VideoView
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.home.HomeActivity
import com.facebook.ads.AudienceNetworkAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun startsAdsAndOpensHomeWhenTheClipCompletes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(AudienceNetworkAds.isInitialized(splash))

        val video = shadowOf(splash.findViewById<VideoView>(R.id.vdvSplash)!!)
        // A raw resource is played through an android.resource URI built from the package name and
        // the resource id.
        assertEquals("android.resource://com.cynorix.nepachannel/${R.raw.np_vdo_man_in_rays}", video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        // Home must not start before the clip ends.
        assertNull(shadowOf(splash).nextStartedActivity)

        // Robolectric plays no media, so completion is fired by hand.
        video.onCompletionListener.onCompletion(MediaPlayer())
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
