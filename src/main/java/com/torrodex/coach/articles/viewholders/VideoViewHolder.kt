/*
 * Binds a numbered session section with an optional image and an optional video. The literal
 * sentinel string marks an absent media URL. Image and play-button visibility and both click
 * listeners follow it, and each tap passes the video URL to the callback.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.articles.bindings.SimpleSessionSectionBinding
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem

class VideoViewHolder(private val videoClickCallback: (videoPath: String) -> Unit,
                      view: View) : BaseViewHolder<SectionViewItem>(view) {

    private val binding: SimpleSessionSectionBinding by lazy {
        SimpleSessionSectionBinding.bind(itemView)
    }

    fun bindItem(item: SectionViewItem) {
        with(binding) {
            // The title view is always hidden, and the item's title is shown in the description
            // view instead.
            setVisibleOrGone(simpleSessionSectionTitle, false)

            // number is shown one-based, so 0 displays as "1".
            simpleSessionSectionNumber.text = "${item.number + 1}"
            simpleSessionSectionDescription.text = item.title

            if (item.imageUrl == "view does not have media url of this type") {
                setVisibleOrGone(simpleSessionSectionImage, false)
            } else {
                setVisibleOrGone(simpleSessionSectionImage, true)

                val imageView = simpleSessionSectionImage
                if (imageView.context.isContextAlive) {
                    val glide = GlideHelper.getAppRequestManager(imageView.context)
                    glide.clear(imageView)
                    val requestBuilder = glide.loadUrlWithCache(item.imageUrl)
                    requestBuilder?.into(imageView)
                }

                // When there is an image but no video, the image listener is removed so a recycled
                // row doesn't play an earlier video.
                if (item.videoUrl != "view does not have media url of this type")
                    simpleSessionSectionImage.setOnClickListener { videoClickCallback(item.videoUrl) }
                else
                    simpleSessionSectionImage.setOnClickListener(null)
            }

            setVisibleOrGone(simpleSessionSectionPlayButton, item.videoUrl != "view does not have media url of this type")
            // Attached on every bind; for the sentinel the button is gone, so the listener cannot
            // be reached.
            simpleSessionSectionPlayButton.setOnClickListener { videoClickCallback(item.videoUrl) }
        }
    }

}
