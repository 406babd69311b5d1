/*
 * Plays a looping live video stream with a tap-to-show overlay of play/pause and fullscreen
 * buttons, and builds a tabbed pager of video lists grouped by type. onViewCreated starts a banner
 * ad load and a two-minute interstitial timer, wires the click listener, then asks the presenter
 * for the stream URL and the video types, which setUpPlayer and initViewPager receive. The
 * isInLandScape flag is shared by the fullscreen toggle and onResume, and oldHeight carries the
 * portrait video height across a landscape session.
 */
package com.cynorix.nepachannel.feature.home

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.home.adapter.HomeViewPagerAdapter
import com.cynorix.nepachannel.feature.shared.base.BaseFragment
import com.cynorix.nepachannel.feature.shared.model.Video
import com.cynorix.nepachannel.utils.extensions.getSubscription
import com.cynorix.nepachannel.utils.util.InterstitialUtils
import com.cynorix.nepachannel.utils.util.NativeAdUtils
import com.facebook.ads.NativeBannerAdView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_home.view.*
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment<HomeView, HomePresenter>(), HomeView,
    View.OnClickListener {

    /**
     * Set only after setPortraitScreen or setLandScapeScreen has switched the UI, so it always
     * names the mode the layout is already in.
     */
    private var isInLandScape: Boolean = false
    /**
     * Height of relVideo saved when entering landscape and put back when returning to portrait.
     */
    private var oldHeight: Int = 0
    /**
     * True while the overlay buttons are visible; taps on relVideo flip it, and the three-second
     * auto-hide clears it.
     */
    private var isShowing: Boolean = false
    private var disposable: Disposable? = null
    /**
     * Last non-empty stream URL passed to setUpPlayer.
     */
    private var videoUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAd()
        showInterstitialAd()
        requireView().imgPlayPause?.setOnClickListener(this)
        requireView().imgLarge?.setOnClickListener(this)
        requireView().relVideo?.setOnClickListener(this)
        presenter?.getVideoUrl()
        presenter?.getVideoTypes()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the orientation and window flags for the current mode each time the fragment
        // resumes.
        if (isInLandScape) {
            updateUIViewForLandScape()
        } else {
            updateUIViewForPortrait()
        }
    }

    override fun onDestroyView() {
        // Disposing the timer keeps the ad callback from touching the view after the view is
        // gone; onViewCreated starts a new one.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * A null or empty URL leaves the player without a source and shows the restart icon; otherwise
     * the URI is set, the pause icon is shown, and looping playback starts once the media is
     * prepared.
     */
    override fun setUpPlayer(liveUrl: String?) {
        hideViews()
        if (!liveUrl.isNullOrEmpty()) {
            videoUrl = liveUrl
            requireView().vdvPlayer?.setVideoURI(Uri.parse(videoUrl))
            context?.let {
                requireView().imgPlayPause?.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.jz_pause_normal
                    )
                )
            }

            requireView().vdvPlayer?.setOnPreparedListener {
                it?.setLooping(true)

                requireView().vdvPlayer?.start()
            }
        } else {
            context?.let {
                requireView().imgPlayPause?.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.jz_restart_normal
                    )
                )
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == requireView().imgPlayPause) {
            // The icon always shows the next action: after pausing it becomes play, and after
            // resuming it becomes pause.
            if (requireView().vdvPlayer.isPlaying) {
                requireView().vdvPlayer.pause()
                context?.let {
                    requireView().imgPlayPause?.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.jz_play_normal
                        )
                    )
                }
            } else {
                requireView().vdvPlayer.resume()
                context?.let {
                    requireView().imgPlayPause?.setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.jz_pause_normal
                        )
                    )
                }
                // After resuming, the overlay is hidden so it does not cover the video.
                hideViews()
            }
        } else if (view == requireView().imgLarge) {
            if (isInLandScape) {
                setPortraitScreen()
            } else {
                setLandScapeScreen()
            }
        } else if (view == requireView().relVideo) {
            if (isShowing) {
                hideViews()
            } else {
                showViews()
            }
        }
    }

    /**
     * Tabs are ordered by descending displayOrderTitle of the first video seen for each type,
     * since distinctBy keeps the first. Example: A(News, 1), B(Music, 3), C(News, 5) keeps A and
     * B, giving tabs Music then News.
     */
    override fun initViewPager(videoTypes: List<Video>) {
        val adapter = HomeViewPagerAdapter(childFragmentManager)
        val types = videoTypes.distinctBy {
            it.type
        }.sortedByDescending {
            it.displayOrderTitle
        }.map {
            it.type
        }

        types.forEach {
            // Each tab's list holds every video of that type, ascending by displayOrder; videos
            // with a null type share one tab titled with an empty string.
            val list = videoTypes.filter { video ->
                video.type==it
            }.sortedBy {
                it.displayOrder
            }

            val fragment = HomeContentFragment()
            fragment.videoList = list
            adapter.addFragment(fragment, it ?: "")

            requireView().xvpHomeContent?.adapter = adapter
            requireView().tabLayout?.setupWithViewPager(requireView().xvpHomeContent)
            // Keeps up to three pages on each side of the current tab alive.
            requireView().xvpHomeContent?.offscreenPageLimit = 3
        }
    }

    /**
     * The ad is rendered as a 50-height native banner into lnlAdView; a null ad leaves the
     * container empty, and view? skips the insert if the view is gone when the callback runs.
     */
    private fun loadAd() {
        NativeAdUtils.loadBannerAd(context) { ad ->
            if (ad != null) {
                val adView =
                    NativeBannerAdView.render(context, ad, NativeBannerAdView.Type.HEIGHT_50)
                view?.lnlAdView?.addView(adView)
            }
        }
    }

    /**
     * Restores the saved height and shows the ad and bottom navigation bar again before clearing
     * the flag.
     */
    fun setPortraitScreen() {
        val params = requireView().relVideo?.layoutParams
        params?.height = oldHeight
        requireView().relVideo?.layoutParams = params
        requireView().lnlAdView?.visibility = View.VISIBLE
        (activity as? HomeActivity)?.setBottomNavBarVisibility(View.VISIBLE)

        updateUIViewForPortrait()
        isInLandScape = false
    }

    private fun setLandScapeScreen() {
        val params = requireView().relVideo?.layoutParams
        // Falls back to 700 when relVideo has no layout params.
        oldHeight = params?.height ?: 700
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        requireView().relVideo?.layoutParams = params
        // INVISIBLE keeps the ad's space in the layout, unlike GONE.
        requireView().lnlAdView?.visibility = View.INVISIBLE
        (activity as? HomeActivity)?.setBottomNavBarVisibility(View.GONE)

        updateUIViewForLandScape()
        isInLandScape = true
    }

    private fun updateUIViewForPortrait() {
        // Locks the activity to portrait and drops the fullscreen flags set for landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun updateUIViewForLandScape() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                // Bars shown by a swipe hide again on their own
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Only hides the buttons; any pending auto-hide from showViews still runs later.
     */
    private fun hideViews() {
        isShowing = false
        requireView().imgPlayPause?.visibility = View.GONE
        requireView().imgLarge?.visibility = View.GONE
    }

    private fun showViews() {
        isShowing = true
        requireView().imgPlayPause?.visibility = View.VISIBLE
        requireView().imgLarge?.visibility = View.VISIBLE

        // After 3000 ms the buttons are hidden again; view? skips this if the view has been
        // destroyed.
        requireView().imgPlayPause?.postDelayed({
            view?.imgPlayPause?.visibility = View.GONE
            view?.imgLarge?.visibility = View.GONE
            isShowing = false
        }, 3000)
    }

    /**
     * Two minutes after the view is created, playback is paused through the play/pause button and
     * the ad is shown. If it was playing, the second click resumes it once the ad's callback runs.
     */
    private fun showInterstitialAd() {
        disposable =
            Single.timer(2L, TimeUnit.MINUTES).getSubscription()?.subscribe { _: Long ->
                val wasPlaying = requireView().vdvPlayer.isPlaying
                // performClick goes through onClick, so the icon and overlay change as for a user
                // tap.
                if (wasPlaying) requireView().imgPlayPause?.performClick()
                InterstitialUtils.showAd(context) {
                    if (wasPlaying) view?.imgPlayPause?.performClick()
                }
            }
    }

    /**
     * Read-only access to the fullscreen mode flag for callers outside the fragment.
     */
    fun isInLandscape() = isInLandScape
}
