/*
 * Fills a goal carousel card with a title and a remote image, using the sport placeholder. The
 * card is sized by the base class, and taps report the item with its adapter position.
 */
package com.torrodex.coach.articles.carousel3

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemCarouselSeeAllBinding
import com.torrodex.coach.articles.carousel2.GoalCarouselItem

class ImageUrlViewHolder(
    view: View,
    private val itemClickListener: (GoalCarouselItem, Int) -> Unit
) : BaseCarouselViewHolder<GoalCarouselItem>(view) {

    private val binding = ItemCarouselSeeAllBinding.bind(view)

    fun bind(item: GoalCarouselItem, singleItem: Boolean) {
        binding.itemCarouselBackground.apply {
            sizeBackground(this, singleItem)
        }
        binding.root.setOnClickListener { itemClickListener(item, adapterPosition) }
        binding.titleLabel.text = item.title

        binding.itemCarouselBackground.apply {
            // The URL is passed as given, with no blank check.
            resourceUrl = item.imageUrl
            placeholderId = getPlaceholderId(item.sportId)
        }
    }

}
