/*
 * Fills a resource carousel card with a title, an optional star rating with review count, and a
 * remote image with a sport placeholder. Rating and review views are shown or hidden on every
 * bind, based on whether the item has stats.
 */
package com.torrodex.coach.articles.carousel3

import android.text.TextUtils
import android.view.View
import com.torrodex.coach.presentation.databinding.ItemCarouselSeeAllBinding
import com.torrodex.coach.articles.carousel2.ResourceCarouselItem
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.geonaute.geonaute.R

class ReviewCardViewHolder(
    view: View,
    private val itemClickListener: (ResourceCarouselItem, Int) -> Unit
) : BaseCarouselViewHolder<ResourceCarouselItem>(view) {

    private val binding = ItemCarouselSeeAllBinding.bind(view)

    fun bind(item: ResourceCarouselItem, singleItem: Boolean) {
        binding.itemCarouselBackground.run {
            sizeBackground(this, singleItem)
        }
        binding.root.setOnClickListener { itemClickListener(item, adapterPosition) }
        binding.titleLabel.run {
            text = item.title
            // A long title is cut at the end with an ellipsis.
            ellipsize = TextUtils.TruncateAt.END
        }
        // Both views are set explicitly in each branch, so a recycled holder never keeps the
        // rating from a previous item.
        if (item.stats != null) {
            binding.rating.setVisibleOrGone(true)
            // The average rating is converted to a float for the rating widget.
            binding.rating.rating = item.stats.averageRating.toFloat()
            binding.reviewLabel.setVisibleOrGone(true)
            // The plural form is chosen by reviewCount, so a count of one gets the singular text.
            binding.reviewLabel.text =
                TextFormatterImpl.getPluralText(R.plurals.Common_Widget_reviews_Reviews, item.stats.reviewCount)
        } else {
            binding.rating.setVisibleOrGone(false)
            binding.reviewLabel.setVisibleOrGone(false)
        }
        binding.itemCarouselBackground.apply {
            resourceUrl = item.imageUrl
            placeholderId = getPlaceholderId(item.sportId)
        }
    }
}
