/*
 * Fills a "see all" carousel card with a title and a local background resource. It uses the shared
 * sizing and forwards taps with the item and its adapter position.
 */
package com.torrodex.coach.articles.carousel3

import android.view.View
import com.torrodex.coach.articles.bindings.SeeAllCarouselItemBinding
import com.torrodex.coach.articles.carousel2.SeeAllItem

class TitleImageViewHolder(
    view: View,
    private val itemClickListener: (SeeAllItem, Int) -> Unit
) : BaseCarouselViewHolder<SeeAllItem>(view) {

    private val binding = SeeAllCarouselItemBinding.bind(view)

    fun bind(item: SeeAllItem, singleItem: Boolean) {
        binding.itemCarouselBackground.run {
            sizeBackground(this, singleItem)
        }
        binding.root.setOnClickListener { itemClickListener(item, adapterPosition) }
        binding.titleLabel.text = item.title
        binding.itemCarouselBackground.apply {
            // A local resource is used with no URL or placeholder, and overlay alpha is 0 so the
            // image is not dimmed.
            resourceId = item.backgroundId
            overlayAlpha = .0f
        }
    }

}
