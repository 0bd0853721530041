/*
 * Renders one resource entry of a carousel as a preview card. The card is sized for a single-item
 * or multi-item carousel, and then it is filled with the title, an optional rating and review
 * count, the image URL and a placeholder chosen by sport. Taps on the card go back through the
 * listener given at construction.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.text.TextUtils
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem
import com.torrodex.coach.presentation.databinding.ItemCarouselResourcePreviewBinding
import com.torrodex.coach.presentation.extensions.changeVisibility

class ResourceViewHolder(
    view: View,
    private val itemClickListener: (ResourceCarouselItem) -> Unit) : CarouselItemViewHolder<ResourceCarouselItem>(view) {

    private val binding = ItemCarouselResourcePreviewBinding.bind(view)

    override fun bind(item: ResourceCarouselItem, singleItem: Boolean) {
        setupCardLayout(binding.itemCarouselBackground, singleItem)

        with(binding) {
            // The click listener is set again on every bind, so a recycled holder reports the item
            // it shows now and not one it showed earlier.
            root.setOnClickListener {
                itemClickListener.invoke(item)
            }
            itemCarouselTitleLabel.text = item.title
            itemCarouselTitleLabel.ellipsize = TextUtils.TruncateAt.END

            if (item.showRating) {
                itemCarouselRating.changeVisibility(true)
                itemCarouselRating.setRating(item.rating)
                itemCarouselReviewLabel.changeVisibility(true)
                // The review label uses a plural resource, so its wording follows reviewNumber.
                itemCarouselReviewLabel.text = UiL10n.resolvePlural(
                    R.plurals.Common_Widget_reviews_Reviews,
                    item.reviewNumber
                )
            } else {
                // Both views are hidden explicitly because holders are reused. Without this
                // branch, a rating from a previous item could stay visible.
                itemCarouselRating.changeVisibility(false)
                itemCarouselReviewLabel.changeVisibility(false)
            }

            itemCarouselBackground.setResourceUrl(item.imageUrl)
            // The placeholder is chosen from the item's sport id, so cards of different sports can
            // show different images while the URL loads.
            itemCarouselBackground.setPlaceholderId(getPlaceholder(item.sportId))
        }
    }
}
