/*
 * Helpers the tests share: useData names a temp JSON file in the firestore.data system property,
 * which openHome sets before launching through Start, and view finds a view inside one of Home's
 * pager fragments.
 */
package com.cynorix.nepachannel

import android.os.Looper
import android.view.View
import com.cynorix.nepachannel.feature.home.HomeActivity
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Points the Firestore replacement at a file holding [json], or at its shipped data when null. */
fun useData(json: String?) {
    if (json == null) System.clearProperty("firestore.data")
    else System.setProperty("firestore.data", File.createTempFile("firestore", ".json").apply { deleteOnExit(); writeText(json) }.path)
}

/** Starts the app from its launcher on [json]'s data, and returns Home once that data is in. */
fun openHome(json: String? = null): HomeActivity {
    useData(json)
    return Start.launch()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Relies on fragments[page] being that pager page; the !! throws when the page has no view with
 * that id.
 */
fun <T : View> HomeActivity.view(page: Int, id: Int): T =
    supportFragmentManager.fragments[page].requireView().findViewById(id)!!
