/*
 * Starts loading a native banner ad and hands the result to onComplete: the loaded ad on success
 * or null on error, so callers must handle null.
 */
package com.cynorix.nepachannel.utils.util

import android.content.Context

import com.cynorix.nepachannel.utils.constants.Constants
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

object NativeAdUtils {

    fun loadBannerAd(context: Context?, onComplete: (NativeBannerAd?) -> Unit) {

        val nativeAd = NativeBannerAd(context, Constants.nativeID)

        nativeAd.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {

            }

            override fun onError(ad: Ad, adError: AdError) {
                onComplete(null)
            }

            override fun onAdLoaded(ad: Ad) {
                // Passes the outer nativeAd rather than the callback's Ad, giving callers the
                // typed NativeBannerAd.
                onComplete(nativeAd)
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {

            }
        })

        nativeAd.loadAd()
    }
}
