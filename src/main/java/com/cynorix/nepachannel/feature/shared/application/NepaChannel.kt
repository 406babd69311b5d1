/*
 * Application subclass that starts the Audience Network ads SDK once when the app process is
 * created.
 */
package com.cynorix.nepachannel.feature.shared.application

import androidx.multidex.MultiDexApplication
import com.facebook.ads.AudienceNetworkAds

class NepaChannel : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
    }
}
