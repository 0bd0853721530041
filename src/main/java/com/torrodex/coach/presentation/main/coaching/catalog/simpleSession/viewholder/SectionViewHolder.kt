/*
 * Binds one numbered section row of a simple session list. It hides the title, shows a one-based
 * number and the description, and shows the image and play button only when the item's URLs differ
 * from the sentinel text used for missing media. Taps on the image or the play button pass the
 * video URL to the callback supplied at construction.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.annotation.SuppressLint
import android.view.View
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionSectionBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SectionViewItem

class SectionViewHolder(private val videoClickCallback : (String) -> Unit, view: View)
    : SimpleSessionViewHolder<SectionViewItem>(view) {

    private val binding by lazy { ItemSimpleSessionSectionBinding.bind(itemView) }

    @SuppressLint("SetTextI18n")
    override fun bind(item: SectionViewItem) = with(binding) {
        simpleSessionSectionTitle.changeVisibility(false)
        // The item number is zero-based, so an item with number 0 shows as "1".
        simpleSessionSectionNumber.text = "${item.number+1}"
        simpleSessionSectionDescription.text = item.title
        if (item.imageUrl != "view does not have media url of this type") {
            simpleSessionSectionImage.changeVisibility(true)
            val requests = GlideApp.with(simpleSessionSectionImage)
            // This clears any earlier Glide request on the recycled image view before the new load
            // starts, so a slow load for a previous item cannot land in this row.
            requests.clear(simpleSessionSectionImage)
            requests.loadWithCache(item.imageUrl)?.into(simpleSessionSectionImage)

            if (item.videoUrl != "view does not have media url of this type") {
                simpleSessionSectionImage.setOnClickListener { videoClickCallback(item.videoUrl) }
            } else {
                // This removes a listener left over from an earlier item bound to this recycled
                // view, so an image without a video does not open the old video.
                simpleSessionSectionImage.setOnClickListener(null)
            }
        }
        else {
            simpleSessionSectionImage.changeVisibility(false)
        }

        simpleSessionSectionPlayButton.changeVisibility(item.videoUrl != "view does not have media url of this type")
        simpleSessionSectionPlayButton.setOnClickListener { videoClickCallback(item.videoUrl) }
    }

}
