/*
 * Loads a full-screen ad on each call and shows it as soon as it loads; the caller's onComplete
 * runs once the ad is dismissed or fails to load, so navigation can wait on it.
 */
package com.cynorix.nepachannel.utils.util

import android.content.Context

import com.cynorix.nepachannel.utils.constants.Constants
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

object InterstitialUtils {

    fun showAd(context: Context?, onComplete: () -> Unit) {

        // A new ad object is made per call, so nothing is cached between calls.
        val interstitialAd = InterstitialAd(context, Constants.interstitialID)

        interstitialAd.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {

            }

            override fun onAdLoaded(ad: Ad?) {
                interstitialAd.show()
            }

            override fun onError(ad: Ad?, error: AdError?) {
                onComplete()
            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onInterstitialDismissed(ad: Ad?) {

                onComplete()
            }

            override fun onLoggingImpression(ad: Ad?) {

            }
        })

        interstitialAd.loadAd()
    }
}
