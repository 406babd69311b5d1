/*
 * Callbacks through which the presenter hands over the live URL and the video types.
 */
package com.cynorix.nepachannel.feature.home

import com.cynorix.nepachannel.feature.shared.base.BaseView
import com.cynorix.nepachannel.feature.shared.model.Video

interface HomeView : BaseView {

    fun setUpPlayer(liveUrl: String?)

    fun initViewPager(videoTypes: List<Video>)
}
