/*
 * Binds one numbered step of a session: its number and title, an optional image and a play button.
 * Tapping the image or the button passes the video url to the caller. A missing image or video is
 * marked by a fixed marker text in the url fields, not by null.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionSectionBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.SectionViewItem

internal class SectionViewHolder(
    private val videoClickCallback: (url: String) -> Unit,
    view: View
) : ProgramSessionViewHolder<SectionViewItem>(view) {
    private val binding by lazy { ItemSimpleSessionSectionBinding.bind(itemView) }

    override fun bind(item: SectionViewItem) {
        with(binding) {
            simpleSessionSectionTitle.changeVisibility(false)
            // Numbers are zero-based in the item, so number 0 is shown as 1.
            simpleSessionSectionNumber.text = (item.number + 1).toString()
            simpleSessionSectionDescription.text = item.title
            if (item.imageUrl != "view does not have media url of this type") {
                simpleSessionSectionImage.changeVisibility(true)
                GlideApp.with(simpleSessionSectionImage).run {
                    clear(simpleSessionSectionImage)
                    loadWithCache(item.imageUrl)
                }?.into(simpleSessionSectionImage)
                // The image is clickable only when there is a video url. Otherwise its listener is
                // cleared, so a recycled view does not keep the previous step's video.
                if (item.videoUrl != "view does not have media url of this type") {
                    simpleSessionSectionImage.setOnClickListener { videoClickCallback(item.videoUrl) }
                } else {
                    simpleSessionSectionImage.setOnClickListener(null)
                }
            } else {
                simpleSessionSectionImage.changeVisibility(false)
            }
            simpleSessionSectionPlayButton.changeVisibility(item.videoUrl != "view does not have media url of this type")
            simpleSessionSectionPlayButton.setOnClickListener { videoClickCallback(item.videoUrl) }
        }
    }
}
