/*
 * Binds a list of Video items to rows that show a Picasso-loaded thumbnail and a title; tapping
 * the thumbnail hands the video URL to the system. A null list, as the no-argument constructor
 * leaves it, shows zero rows.
 */
package com.cynorix.nepachannel.feature.home.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.shared.model.Video
import com.squareup.picasso.Picasso

class YoutubeVideosAdapter : RecyclerView.Adapter<YoutubeVideosAdapter.RecyclerViewHolder> {

    private var videoList: List<Video>? = null

    private var context: Context? = null

    constructor() : super()

    constructor(context: Context?, videoList: List<Video>?) : this() {
        this.context = context
        this.videoList = videoList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val itemview =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_youtube_videos_row, parent, false)
        return RecyclerViewHolder(itemview)
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // position stays below getItemCount, so get stays in range whenever the list is non-null.
        val video = videoList?.get(position)
        Picasso.get()
            .load(video?.imageUrl)
            .into(holder.imgVideo)

        // A missing title shows "--".
        holder.txtVideoTitle?.text = video?.title ?: "--"

        holder.imgVideo?.setOnClickListener {
            // ACTION_VIEW lets the system choose the app that handles the video URL; a row without
            // one opens nothing.
            val videoUrl = video?.videoUrl ?: return@setOnClickListener
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
            // With no context, as after the no-argument constructor, the tap does nothing.
            context?.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero, so RecyclerView never binds a row.
        return videoList?.size ?: 0
    }

    /**
     * Looks up both row views once per inflated row, so rows that are rebound on scroll reuse
     * them.
     */
    class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtVideoTitle: TextView? = view.findViewById(R.id.txvVideoTitle)

        var imgVideo: ImageView? = view.findViewById(R.id.imgVideo)
    }
}
