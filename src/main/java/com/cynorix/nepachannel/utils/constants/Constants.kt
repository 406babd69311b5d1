/*
 * Shared labels for home, about and contact sections, and the placement IDs the ad helpers load.
 */
package com.cynorix.nepachannel.utils.constants

object Constants {
    const val home = "Home"
    const val about = "About"
    const val contact = "Contact"
    const val nativeID = "YOUR_NATIVE_PLACEMENT_ID"
    const val interstitialID = "YOUR_INTERSTITIAL_PLACEMENT_ID"
}
