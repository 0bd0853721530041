/*
 * Binds a discover carousel item. It sizes the card, sends clicks to the listener, and sets the
 * title, the description and a local image resource.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.view.View

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.DiscoverCarouselItem
import com.torrodex.coach.presentation.databinding.ItemCarouselDiscoverPreviewBinding

class DiscoverViewHolder(view: View, private val itemClickListener: (DiscoverCarouselItem) -> Unit) : CarouselItemViewHolder<DiscoverCarouselItem>(view) {

    private val binding = ItemCarouselDiscoverPreviewBinding.bind(view)

    override fun bind(item: DiscoverCarouselItem, singleItem: Boolean) {
        with(binding) {
            setupCardLayout(itemCarouselBackground, singleItem)

            itemView.setOnClickListener { itemClickListener(item) }
            itemCarouselTitleLabel.setText(item.title)
            itemCarouselDescriptionLabel.setText(item.description)
            // Unlike the other holders, the image comes from a resource id rather than a URL, and
            // no sport placeholder is set.
            itemCarouselBackground.setResourceId(item.imageRes)
        }
    }
}
