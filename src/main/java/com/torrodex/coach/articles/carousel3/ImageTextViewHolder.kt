/*
 * Fills a discover carousel card with a title, a description and a local image resource. It uses
 * the shared sizing and forwards taps with the item and its adapter position.
 */
package com.torrodex.coach.articles.carousel3

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemCarouselDiscoverPreviewBinding
import com.torrodex.coach.articles.carousel2.DiscoverCarouselItem

class ImageTextViewHolder(
    view: View,
    private val itemClickListener: (DiscoverCarouselItem, Int) -> Unit
) : BaseCarouselViewHolder<DiscoverCarouselItem>(view) {

    private val binding = ItemCarouselDiscoverPreviewBinding.bind(view)

    fun bind(item: DiscoverCarouselItem, singleItem: Boolean) {
        binding.run {
            sizeBackground(itemCarouselBackground, singleItem)
            itemView.setOnClickListener { itemClickListener(item, adapterPosition) }
            titleLabel.text = item.title
            descriptionLabel.text = item.description
            // The background gets a local resource only; no URL or placeholder is set here.
            itemCarouselBackground.resourceId = item.imageRes
        }
    }

}
