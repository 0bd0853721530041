/*
 * Fills an article carousel card from an ActivityCarouselItem. It sizes the card through the base
 * class and forwards taps with the item and its position. It also sets the title and formatted
 * session date, and sets up the background's placeholder, image URL and overlay dimming.
 */
package com.torrodex.coach.articles.carousel3

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemCarouselActivityPreviewBinding
import com.torrodex.coach.articles.carousel2.ActivityCarouselItem
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.articles.setup.EmojiCompatHelper

class ArticleCardViewHolder(
    view: View,
    private val itemClickListener: (ActivityCarouselItem, Int) -> Unit
) : BaseCarouselViewHolder<ActivityCarouselItem>(view) {

    private val binding = ItemCarouselActivityPreviewBinding.bind(view)

    fun bind(item: ActivityCarouselItem, singleItem: Boolean) {
        sizeBackground(binding.itemCarouselBackground, singleItem)
        // The position is read when the tap happens, not at bind time, so it matches the item's
        // current place in the adapter.
        binding.root.setOnClickListener { itemClickListener(item, adapterPosition) }
        binding.carouselTitleLabel.text = EmojiCompatHelper.emoji2OrText(item.title)
        binding.carouselDateLabel.text = item.sessionDate.toString(DateFormats.dateFormat)

        binding.itemCarouselBackground.apply {
            placeholderId = getPlaceholderId(item.sportId)
            // A blank URL is passed as null, the same as a missing one.
            resourceUrl = item.imageUrl?.takeUnless { it.isBlank() }
            // No dimming when the background holds a resource id above zero; otherwise a 0.3
            // overlay is used.
            overlayAlpha = if (resourceId > 0) .0f else .3f
        }
    }

}
