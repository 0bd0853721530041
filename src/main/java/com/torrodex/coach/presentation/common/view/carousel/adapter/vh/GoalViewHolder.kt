/*
 * Binds a goal carousel item. It sizes the card, routes clicks to the listener, shows the title,
 * and loads the image URL with a sport-based placeholder.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.view.View

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.GoalCarouselItem
import com.torrodex.coach.presentation.databinding.ItemCarouselGoalPreviewBinding

class GoalViewHolder(view: View, private val itemClickListener: (GoalCarouselItem) -> Unit) : CarouselItemViewHolder<GoalCarouselItem>(view) {

    private val binding = ItemCarouselGoalPreviewBinding.bind(view)

    override fun bind(item: GoalCarouselItem, singleItem: Boolean) = with(binding) {
        setupCardLayout(itemCarouselBackground, singleItem)

        root.setOnClickListener { itemClickListener(item) }
        itemCarouselTitleLabel.text = item.title
        // The URL is passed as is, without the blank-to-null mapping that ActivityViewHolder
        // applies.
        itemCarouselBackground.setResourceUrl(item.imageUrl)
        itemCarouselBackground.placeholderId = getPlaceholder(item.sportId)
    }
}
