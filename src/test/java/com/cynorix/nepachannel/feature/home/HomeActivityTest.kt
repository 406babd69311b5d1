/*
 * Checks Home's own behaviour: bottom navigation moves the pager to a fixed page for each item
 * while the pager ignores swipes, back asks before leaving, and back in landscape first returns to
 * portrait instead of asking.
 */
package com.cynorix.nepachannel.feature.home

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.idle
import com.cynorix.nepachannel.openHome
import com.cynorix.nepachannel.utils.util.CustomViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun bottomNavigationShowsEachPageAndSwipingDoesNot() {
        val home = openHome()
        val pager = home.findViewById<CustomViewPager>(R.id.viewpager)!!
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(0, pager.currentItem)
        navigation.selectedItemId = R.id.action_contact
        assertEquals(1, pager.currentItem)
        navigation.selectedItemId = R.id.action_about
        assertEquals(2, pager.currentItem)
        navigation.selectedItemId = R.id.action_home
        assertEquals(0, pager.currentItem)

        val time = SystemClock.uptimeMillis()
        // A pager that returns false on ACTION_DOWN never takes the gesture over, so a swipe
        // reaches its children instead of turning pages.
        assertFalse(pager.onInterceptTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
    }

    @Test
    fun backAsksToExitNoStaysYesCloses() {
        val home = openHome()
        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.exit_message), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling lets the dismissal that the button posted run before the dialog and the activity
        // are checked.
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(home.isFinishing)
    }

    @Test
    fun backInLandscapeFirstReturnsToPortrait() {
        val home = openHome()
        // The enlarge button is what turns the screen to landscape.
        home.findViewById<ImageView>(R.id.imgLarge)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.requestedOrientation)

        home.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.requestedOrientation)
        // The back press is used up by the orientation change, so no exit dialog appears and Home
        // stays open.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog })
        assertFalse(home.isFinishing)
    }
}
