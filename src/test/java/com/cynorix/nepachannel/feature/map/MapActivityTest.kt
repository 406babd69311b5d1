/*
 * Checks the map screen that Contact's location row opens: its title, the marker and camera the
 * map was given, and that the toolbar's up item closes it.
 */
package com.cynorix.nepachannel.feature.map

import android.view.View
import android.widget.TextView
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.openHome
import com.cynorix.nepachannel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    @Test
    fun marksTheContactWithTheAppNameAndUpGoesBack() {
        val home = openHome()
        home.view<View>(1, R.id.crvLocation).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        assertEquals("Nepa Channel", map.findViewById<TextView>(R.id.txtToolbarTitle)!!.text)
        // The map fragment is a framework Fragment, so it is found through fragmentManager rather
        // than supportFragmentManager; its view is a TextView listing what the map was given.
        val shown = map.fragmentManager.findFragmentById(R.id.mapFragment).view as TextView
        assertEquals("Marker Nepa Channel at 27.7172,85.324\nCamera at 27.7172,85.324, zoom 13.0", shown.text)

        shadowOf(map).clickMenuItem(android.R.id.home)
        assertTrue(map.isFinishing)
    }
}
