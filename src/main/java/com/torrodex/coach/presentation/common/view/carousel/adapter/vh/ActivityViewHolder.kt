/*
 * Binds an activity carousel item to its card. It sizes the card, sends clicks to the supplied
 * listener, and fills the title (passed through DCEmoji), the formatted session date, the sport
 * placeholder and the background image.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.view.View

import com.torrodex.coach.presentation.DCEmoji
import com.torrodex.coach.presentation.RDates
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ActivityCarouselItem
import com.torrodex.coach.presentation.databinding.ItemCarouselActivityPreviewBinding

class ActivityViewHolder(view: View, private val itemClickListener: (ActivityCarouselItem) -> Unit) : CarouselItemViewHolder<ActivityCarouselItem>(view) {

    private val binding = ItemCarouselActivityPreviewBinding.bind(view)

    override fun bind(item: ActivityCarouselItem, singleItem: Boolean) = with(binding) {
        setupCardLayout(itemCarouselBackground, singleItem)

        root.setOnClickListener { itemClickListener(item) }
        itemCarouselTitleLabel.text = DCEmoji.process(item.title)
        itemCarouselDateLabel.text = item.sessionDate.toString(RDates.commonDateFormat)
        itemCarouselBackground.placeholderId = getPlaceholder(item.sportId)

        // A null or blank URL is passed on as null, not as an empty or whitespace string.
        itemCarouselBackground.setResourceUrl(item.imageUrl.let { if (it.isNullOrBlank()) null else it })
        // Read after the URL is set. The overlay alpha is 0 when the background reports a positive
        // resource id, otherwise 0.3.
        itemCarouselBackground.overlayAlpha = if (itemCarouselBackground.resourceId > 0) 0F else 0.3F
    }
}
