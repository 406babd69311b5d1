/*
 * Shows videoList in a two-column grid. The list is read only once, when the view is created, and
 * handed to YoutubeVideosAdapter, so it must be assigned before then; assigning it later does not
 * reach the adapter.
 */
package com.cynorix.nepachannel.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.home.adapter.YoutubeVideosAdapter
import com.cynorix.nepachannel.feature.shared.model.Video
import kotlinx.android.synthetic.main.fragment_home_content.view.*
import java.util.ArrayList

class HomeContentFragment: Fragment() {

    private var youtubeVideosAdapter: YoutubeVideosAdapter? = null
    var videoList: List<Video>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // view!! holds here because this runs from onViewCreated, after onCreateView has returned
        // the inflated layout.
        view!!.rvVideos?.layoutManager = GridLayoutManager(context, 2)
        view!!.rvVideos?.setHasFixedSize(true)
        view!!.rvVideos?.isNestedScrollingEnabled = false

        // Only a non-null empty list is replaced with a new ArrayList; a null list stays null and
        // is passed to the adapter as it is.
        videoList?.takeIf { it.isEmpty() }?.let { videoList = ArrayList() }

        youtubeVideosAdapter = YoutubeVideosAdapter(context, videoList)
        view!!.rvVideos?.adapter = youtubeVideosAdapter
    }
}
