/*
 * Drives the whole app the way a device would: launch goes from the splash screen to Home, then
 * run selects each bottom-navigation item, lets the pager settle, prints every visible text and
 * writes a PNG of the window. Native graphics and a fixed 411 by 891 dp screen make the drawing
 * real and the screenshot size repeatable. openHome in Host uses the same launch, so every feature
 * test starts the app along this path.
 */
package com.cynorix.nepachannel

import android.graphics.Bitmap
import android.media.MediaPlayer
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.cynorix.nepachannel.feature.home.HomeActivity
import com.cynorix.nepachannel.feature.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: plays the host's part, as Android would, for the app from its
 * launcher, and prints what the Home, Contact and About pages show, with a screenshot of each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {
    @Test
    fun run() {
        val home = launch()
        val navigation = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        for ((item, name) in listOf(R.id.action_home to "Home", R.id.action_contact to "Contact", R.id.action_about to "About")) {
            navigation.selectedItemId = item
            // The pager scrolls as frames are drawn: one frame after its scroll time ends it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            render(home)
            println("== $name page ==")
            texts(home.findViewById(R.id.viewpager)!!).forEach { println("  $it") }
            // The path is relative to the working directory, and opening the stream fails if that
            // folder does not exist.
            val file = File("target/$name.png")
            file.outputStream().use { render(home).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: $file")
        }
    }

    /** The texts that show on screen: offscreen pages and tabs are left out. */
    private fun texts(view: View): List<String> = when {
        // A hidden view, or one wholly outside the window such as a pager page not selected, gives
        // nothing, and its children are not visited.
        view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun render(activity: HomeActivity): Bitmap {
        val decor = activity.window.decorView
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        /** Starts the app from its launcher, ends the splash clip and returns Home once its data is in. */
        fun launch(): HomeActivity {
            // Picasso's provider is registered by hand under its authority before any activity
            // asks Picasso for images.
            Robolectric.setupContentProvider(PicassoProvider::class.java, "com.cynorix.nepachannel.com.squareup.picasso")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // The splash clip never plays here, so its completion listener is called directly to
            // move on.
            shadowOf(splash.findViewById<VideoView>(R.id.vdvSplash)!!).onCompletionListener.onCompletion(MediaPlayer())
            val next = shadowOf(splash).nextStartedActivity
            // Home is built from the very intent the splash started, so it gets whatever that
            // intent carries.
            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
            // Draining the main looper lets the data loads and posted ad callbacks finish before
            // Home is returned.
            shadowOf(Looper.getMainLooper()).idle()
            return home
        }
    }
}
