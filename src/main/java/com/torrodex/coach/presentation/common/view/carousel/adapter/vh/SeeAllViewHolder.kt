/*
 * Binds the closing "see all" card of a carousel. It sizes the card like the other entries, sets
 * its title and a local background resource, and forwards taps to the listener given at
 * construction.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.view.View
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.databinding.ItemCarouselSeeAllBinding

class SeeAllViewHolder(view: View,
                       private val itemClickListener: (SeeAllItem) -> Unit) : CarouselItemViewHolder<SeeAllItem>(view) {

    private val binding = ItemCarouselSeeAllBinding.bind(view)

    override fun bind(item: SeeAllItem, singleItem: Boolean) {
        setupCardLayout(binding.itemCarouselBackground, singleItem)

        with(binding) {
            root.setOnClickListener {
                itemClickListener.invoke(item)
            }
            itemCarouselTitleLabel.text = item.title
            itemCarouselBackground.setResourceId(item.backgroundId)
            // The overlay is set fully transparent on each bind, so this card's background shows
            // undimmed.
            itemCarouselBackground.overlayAlpha = 0f
        }
    }
}
