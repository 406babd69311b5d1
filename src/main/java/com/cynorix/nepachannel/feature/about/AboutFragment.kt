/*
 * Shows the app's about text in a Mosby MVP fragment, together with a native banner ad and two
 * actions: rating the app on Google Play and sharing a store link. onViewCreated starts the ad
 * load and asks the presenter for details. The presenter answers through getAboutDetails, and
 * onClick sends taps on the two views to the intent helpers.
 */
package com.cynorix.nepachannel.feature.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.shared.base.BaseFragment
import com.cynorix.nepachannel.feature.shared.model.About
import com.cynorix.nepachannel.utils.util.NativeAdUtils
import com.facebook.ads.NativeBannerAdView
import kotlinx.android.synthetic.main.fragment_about.*

class AboutFragment : BaseFragment<AboutView, AboutPresenter>(), AboutView,
    View.OnClickListener {
    // Set from the loaded About and null until the presenter delivers details.
    private var appPlayStoreLink: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAd()
        // The safe call means nothing is requested when there is no presenter; the result comes
        // back through getAboutDetails.
        presenter?.getAbout()
        lnlRateUs.setOnClickListener(this)
        imgShare.setOnClickListener(this)
    }

    override fun createPresenter(): AboutPresenter {
        return AboutPresenter()
    }

    override fun getAboutDetails(about: About) {
        appPlayStoreLink = about.appPlayStoreLink
        // The safe call means a callback that arrives after the view is gone leaves the text
        // alone.
        txvAbout?.text = about.about
    }

    override fun onClick(view: View?) {
        // Matches by view identity against the synthetic view references, so taps on any other
        // view are ignored.
        when (view) {
            lnlRateUs -> openAppOnGooglePlay()
            imgShare -> share()
        }
    }

    private fun loadAd() {
        NativeAdUtils.loadBannerAd(context) {
            // The callback may get a null ad, and then nothing is added. Otherwise a height-50
            // banner is rendered into the container if it still exists.
            it?.run {
                val adView =
                    NativeBannerAdView.render(context, it, NativeBannerAdView.Type.HEIGHT_50)
                lnlAdView?.addView(adView)
            }
        }
    }

    private fun openAppOnGooglePlay() {
        // The market: scheme opens the store app. When no activity handles it, the web store page
        // for the same package id opens instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context?.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // No Play Store app installed: fall back to the web page
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)
                )
            )
        }
    }

    private fun share() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Download Nepa Channel here: https://play.google.com/store/apps/details?id=${context?.packageName}"
        )
        // The chooser starts only while the fragment has a context.
        context?.run {
            startActivity(Intent.createChooser(shareIntent, "Share Nepa Channel"))
        }
    }
}
