/*
 * Binds a numbered session section with an optional image and video, where the sentinel string
 * stands for a missing url and each url is checked separately. A present image is loaded through
 * Glide and is clickable only when a video url exists; the play button shows only with a video
 * url.
 */
package com.torrodex.coach.articles.viewholders2

import android.view.View
import com.torrodex.coach.articles.bindings.SimpleSessionSectionBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.viewitems.SectionViewItem

class VideoViewHolder(
    private val videoClickCallback: (String) -> Unit,
    view: View
) : BaseViewHolder<SectionViewItem>(view) {

    private val binding by lazy { SimpleSessionSectionBinding.bind(itemView) }

    // "view does not have media url of this type" marks a missing media url
    fun bind(item: SectionViewItem) = with(binding) {
        simpleSessionSectionTitle.setVisibleOrGone(false)
        // number is zero-based: an item with number 0 displays as 1.
        simpleSessionSectionNumber.setText("${item.number + 1}")
        simpleSessionSectionDescription.setText(item.title)
        if (item.imageUrl != "view does not have media url of this type") {
            simpleSessionSectionImage.setVisibleOrGone(true)
            simpleSessionSectionImage.context.let { context ->
                if (context.isContextAlive()) {
                    val requestManager = GlideHelper.with(context)
                    // Clearing first cancels an earlier request on this recycled view, so an old
                    // image cannot arrive after the new one.
                    requestManager.clear(simpleSessionSectionImage)
                    requestManager.loadUrlWithCache(item.imageUrl)
                        ?.into(simpleSessionSectionImage)
                }
            }
            if (item.videoUrl != "view does not have media url of this type") {
                simpleSessionSectionImage.setOnClickListener {
                    videoClickCallback(item.videoUrl)
                }
            } else {
                // Removing the listener matters for recycled views that earlier showed a section
                // with a video.
                simpleSessionSectionImage.setOnClickListener(null)
            }
        } else {
            simpleSessionSectionImage.setVisibleOrGone(false)
        }

        simpleSessionSectionPlayButton.setVisibleOrGone(item.videoUrl != "view does not have media url of this type")
        simpleSessionSectionPlayButton.setOnClickListener {
            videoClickCallback(item.videoUrl)
        }
    }
}
