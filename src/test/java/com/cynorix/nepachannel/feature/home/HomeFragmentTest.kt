/*
 * Checks the Home page's fragment: the live stream in a loop, its play, pause and enlarge
 * controls, the video tabs and their order, thumbnail clicks, banners and the interstitial that
 * pauses play, the loading dialogs, and the failure path on empty data. Timer-driven tests swap
 * RxJava's computation scheduler for a TestScheduler through useTestTimer, so minutes pass on
 * demand, while work posted to the main thread is driven separately with idle or idleFor.
 */
package com.cynorix.nepachannel.feature.home

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.contact.ContactFragment
import com.cynorix.nepachannel.idle
import com.cynorix.nepachannel.openHome
import com.cynorix.nepachannel.view
import com.google.android.material.tabs.TabLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * The scheduler and error hooks in RxJavaPlugins are static, so without this reset one test's
     * hooks would leak into the next.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * Compares drawables by the resource id they were created from, so the icon checks can name
     * the play, pause or restart drawable.
     */
    private fun HomeActivity.icon() = shadowOf(findViewById<ImageView>(R.id.imgPlayPause)!!.drawable).createdFromResId

    /**
     * Robolectric's VideoView never prepares anything itself, so this fires the prepared listener
     * by hand, which is when the app starts playback.
     */
    private fun HomeActivity.play(): VideoView {
        val video = findViewById<VideoView>(R.id.vdvPlayer)!!
        shadowOf(video).onPreparedListener.onPrepared(MediaPlayer())
        return video
    }

    /**
     * Relies on the adapter's getItem returning the pager's existing fragment for that tab, since
     * requireView throws for a fragment without a view.
     */
    private fun HomeActivity.grid(tab: Int): RecyclerView {
        val adapter = findViewById<ViewPager>(R.id.xvpHomeContent)!!.adapter as FragmentPagerAdapter
        return adapter.getItem(tab).requireView() as RecyclerView
    }

    /** Home's timers then run on the returned scheduler's clock. */
    private fun useTestTimer() = TestScheduler().also { timer ->
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        // IO work runs at once on the subscribing thread, so only the test clock decides when
        // timers fire; call this before openHome so the hooks are in place when Home schedules
        // them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Reads only the cards the grid has laid out, in their on-screen order.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.txvVideoTitle)!!.text.toString() }

    @Test
    fun playsTheLiveUrlInALoop() {
        val home = openHome()
        val video = home.findViewById<VideoView>(R.id.vdvPlayer)!!
        assertEquals("https://stream.example.com/nepachannel/live.m3u8", shadowOf(video).videoURIString)
        assertEquals(R.drawable.jz_pause_normal, home.icon())

        val player = MediaPlayer()
        // The app sets looping on the player it is handed in onPrepared.
        shadowOf(video).onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping)
        assertTrue(video.isPlaying)
    }

    @Test
    fun playPauseTogglesAndTheControlsHideAfterThreeSeconds() {
        val home = openHome()
        val video = home.play()
        val playPause = home.findViewById<ImageView>(R.id.imgPlayPause)!!
        val large = home.findViewById<ImageView>(R.id.imgLarge)!!
        assertEquals(View.GONE, playPause.visibility)

        home.findViewById<View>(R.id.relVideo)!!.performClick()
        assertEquals(View.VISIBLE, playPause.visibility)
        assertEquals(View.VISIBLE, large.visibility)
        // Advancing the looper clock by three seconds is enough for the hide that the tap
        // scheduled, so the delay is at most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, playPause.visibility)
        assertEquals(View.GONE, large.visibility)

        // The first tap pauses and shows the play icon; the second resumes, which Robolectric
        // records as RESUME, and the pause icon comes back.
        playPause.performClick()
        assertFalse(video.isPlaying)
        assertEquals(R.drawable.jz_play_normal, home.icon())
        playPause.performClick()
        assertEquals(ShadowVideoView.RESUME, shadowOf(video).currentVideoState)
        assertEquals(R.drawable.jz_pause_normal, home.icon())
    }

    @Test
    fun enlargeTurnsToLandscapeFullscreenAndBack() {
        val home = openHome()
        val video = home.findViewById<View>(R.id.relVideo)!!
        val height = video.layoutParams.height
        // The banner row on page 0 is set INVISIBLE, so it keeps its space, while the navigation
        // goes GONE.
        val ad = home.view<View>(0, R.id.lnlAdView)
        val navigation = home.findViewById<View>(R.id.bottomNavigation)!!
        val large = home.findViewById<View>(R.id.imgLarge)!!

        large.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.requestedOrientation)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.layoutParams.height)
        assertEquals(View.INVISIBLE, ad.visibility)
        assertEquals(View.GONE, navigation.visibility)
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)

        large.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.requestedOrientation)
        assertEquals(height, video.layoutParams.height)
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals(View.VISIBLE, navigation.visibility)
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0)
    }

    @Test
    fun tabsFollowDisplayOrderTitleAndVideosDisplayOrder() {
        // Entries come out of order, so the result shows sorting: Music, with displayOrderTitle 2,
        // comes before News at 1, and within each tab videos follow displayOrder, M1 at 1 before
        // M2 at 2 and N1 at 1 before N2 at 9.
        val home = openHome(
            """{"videoTypes": [
            {"type": "News", "title": "N2", "displayOrder": 9, "displayOrderTitle": 1},
            {"type": "Music", "title": "M2", "displayOrder": 2, "displayOrderTitle": 2},
            {"type": "News", "title": "N1", "displayOrder": 1, "displayOrderTitle": 1},
            {"type": "Music", "title": "M1", "displayOrder": 1, "displayOrderTitle": 2}]}"""
        )
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Music", "News"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("M1", "M2"), home.grid(0).titles())
        assertEquals(listOf("N1", "N2"), home.grid(1).titles())
        assertEquals(2, (home.grid(0).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun aThumbnailOpensItsVideo() {
        val home = openHome()
        // The first card of tab 0 in the shipped data; the click goes on its image.
        home.grid(0).getChildAt(0).findViewById<ImageView>(R.id.imgVideo)!!.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/watch?v=music0002", intent.dataString)
    }

    @Test
    fun aThumbnailWithoutAVideoOpensNothing() {
        // This video entry has a type and a title but no video field, so its click starts nothing.
        val home = openHome("""{"videoTypes": [{"type": "News", "title": "N1"}]}""")
        home.grid(0).getChildAt(0).findViewById<ImageView>(R.id.imgVideo)!!.performClick()
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun bannersShowAndTheInterstitialPausesPlayUntilItCloses() {
        val timer = useTestTimer()
        val home = openHome()
        // Every page carries the banner, drawn as a TextView labelled Ad.
        for (page in 0..2) {
            assertEquals("Ad", (home.view<LinearLayout>(page, R.id.lnlAdView).getChildAt(0) as TextView).text)
        }

        val video = home.play()
        // At 119 seconds play goes on; one more second reaches the 120-second mark where the
        // interstitial is shown, and idle runs what that posted to the main looper.
        timer.advanceTimeBy(119, TimeUnit.SECONDS)
        idle()
        assertTrue(video.isPlaying)
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        // The ad is dismissed as soon as it is displayed, so a pause followed by a resume is all
        // that shows: PAUSE as the previous state and RESUME as the current one.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).prevVideoState)
        assertEquals(ShadowVideoView.RESUME, shadowOf(video).currentVideoState)
    }

    @Test
    fun nothingReachesTheViewOnceItIsGone() {
        val timer = useTestTimer()
        val crashes = mutableListOf<Throwable>()
        // Collects errors RxJava cannot deliver, which would otherwise go to the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { crashes += it }
        val home = openHome()
        val fragment = home.supportFragmentManager.fragments[0] as HomeFragment
        // Starts the controls' hide timer and a fresh URL load, then detaches the fragment so its
        // view is destroyed while both are still pending.
        home.findViewById<View>(R.id.relVideo)!!.performClick()
        fragment.presenter.getVideoUrl()
        home.supportFragmentManager.beginTransaction().detach(fragment).commitNow()

        // Runs both the interstitial timer and the three-second hide past their deadlines; neither
        // may touch the destroyed view.
        timer.advanceTimeBy(2, TimeUnit.MINUTES)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theLoadingDialogsShowAndGo() {
        openHome()
        // Counts each dialog once: three different loading dialogs appear during start-up, and
        // none is left showing.
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().distinct()
        assertEquals(3, dialogs.size)
        assertTrue(dialogs.none { it.isShowing })
    }

    @Test
    fun anEmptyStoreShowsEachPagesFailurePath() {
        // An empty document makes every collection fail: the player shows the restart icon, no
        // tabs appear, Contact keeps an empty phone number and a latitude of 0.0, About shows
        // nothing, and no loading dialog is left up.
        val home = openHome("{}")
        assertEquals(R.drawable.jz_restart_normal, home.icon())
        assertEquals(0, home.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        val contact = home.supportFragmentManager.fragments[1] as ContactFragment
        assertEquals("", contact.phoneNo)
        assertEquals(0.0, contact.latitude!!, 0.0)
        assertEquals("", home.view<TextView>(2, R.id.txvAbout).text.toString())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
