/*
 * Shows the channel's contact details in a Mosby MVP fragment with a native banner ad. It turns a
 * tap on each detail card into an outgoing intent: the dialer, an email chooser, the Facebook app
 * or web page, the YouTube link, or the in-app map. onViewCreated asks the presenter for details.
 * getContactDetails fills the labels and copies the values into fields that the click handlers
 * read later, so a tap before the load finishes sees nulls.
 */
package com.cynorix.nepachannel.feature.contact

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.map.MapActivity
import com.cynorix.nepachannel.feature.movie.MovieActivity
import com.cynorix.nepachannel.feature.shared.base.BaseFragment
import com.cynorix.nepachannel.feature.shared.model.Contact
import com.cynorix.nepachannel.utils.util.NativeAdUtils
import com.facebook.ads.NativeBannerAdView
import kotlinx.android.synthetic.main.fragment_contact.*

class ContactFragment : BaseFragment<ContactView, ContactPresenter>(), ContactView,
    View.OnClickListener {

    // Copies of the last loaded contact, read by the click handlers; they are all null until
    // getContactDetails runs.
    var phoneNo: String? = null
    var email: String? = null
    var facebook: String? = null
    var location: String? = null
    var youtubePage: String? = null
    var latitude: Double? = null
    var longitude: Double? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAd()
        // Sets the shared toolbar title; the safe call skips it when the layout has no such view.
        requireView().findViewById<TextView>(R.id.txtToolbarTitle)?.text = getString(R.string.contact)
        // Clicks wired below can arrive before this load returns, so the handlers must cope with
        // null fields.
        presenter.getContactDetails()
        crvPhone.setOnClickListener(this)
        crvEmail.setOnClickListener(this)
        crvFaceBook.setOnClickListener(this)
        crvLocation.setOnClickListener(this)
        crvYoutube.setOnClickListener(this)
    }

    override fun createPresenter(): ContactPresenter {
        return ContactPresenter()
    }

    // Also called with a default Contact when loading fails, so the labels and the fields are
    // reset through the same path.
    override fun getContactDetails(contact: Contact) {
        txvPhoneNo.text = contact.phoneNo
        txvEmail.text = contact.email
        txvFacebook.text = contact.facebookUrl
        txvLocation.text = contact.location
        txvYoutube.text = contact.youtubeUrl
        phoneNo = contact.phoneNo
        email = contact.email
        facebook = contact.facebookUrl
        location = contact.location
        youtubePage = contact.youtubeUrl
        latitude = contact.latitude
        longitude = contact.longitude
    }

    override fun onClick(view: View?) {
        // Routes by view identity; only the five cards registered in onViewCreated reach a
        // handler.
        when (view) {
            crvPhone -> callOnPhoneNo()
            crvEmail -> emailOption()
            crvFaceBook -> openFacebookPage()
            crvYoutube ->openYoutube()
            crvLocation -> openMap()
        }
    }


    private fun loadAd() {
        NativeAdUtils.loadBannerAd(context) {
            // A null ad adds nothing. Otherwise a height-50 banner goes into the container if it
            // still exists.
            it?.run {
                val adView = NativeBannerAdView.render(context, it, NativeBannerAdView.Type.HEIGHT_50)
                lnlAdView?.addView(adView)
            }
        }
    }

    private fun callOnPhoneNo() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNo")
        startActivity(intent)
    }

    // An empty emailAddress falls back to the loaded email, and then to an empty recipient.
    private fun emailOption(emailAddress: String = "") {
        var address = emailAddress
        if (address.isEmpty()) {
            address = email ?: ""
        }
        // Uri.fromParts puts the address in the mailto part, and ACTION_SENDTO with that scheme
        // limits the chooser to apps that send email.
        val emailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.fromParts(
            "mailto", address, null)
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        startActivity(Intent.createChooser(emailIntent, null))
    }

    private fun openFacebookPage() {

        try {
            // Throws if the Facebook app is not installed, falling back to the web page
            context?.packageManager?.getPackageInfo("com.facebook.katana", 0)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/0000000000000000")))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplechannel/")))
        }

    }

    private fun openYoutube() {
        // Until the details load, or when they fail, there is no page to open.
        if (youtubePage.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(youtubePage)
        startActivity(intent)

    }

    private fun openMap() {
        // The coordinates go under the keys "lat" and "long"; both are null before the details
        // load.
        val intent = Intent(context, MapActivity::class.java).apply {
            putExtra("lat", latitude)
            putExtra("long", longitude)
        }
        startActivity(intent)
    }

    private fun navigateToMovie() {
        val intent = Intent(context, MovieActivity::class.java)
        startActivity(intent)
    }


}
