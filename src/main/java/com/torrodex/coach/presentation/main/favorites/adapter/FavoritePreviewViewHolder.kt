/*
 * Binds one favorite preview into a list row. It loads the image, sets the title and
 * weekly-frequency subtitle, and shows the rating and review count when stats exist. Taps and long
 * presses are forwarded to the two callbacks by adapter position. Each bind resets every field it
 * touches, so a recycled row never keeps another favorite's values.
 */
package com.torrodex.coach.presentation.main.favorites.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemOpinionResourceBinding
import com.torrodex.coach.presentation.extensions.changeVisibility

class FavoritePreviewViewHolder(
    view: View,
    val clickListener: (position: Int) -> Unit,
    val longClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemOpinionResourceBinding.bind(view)

    fun bind(favorite: FavoritePreview) {
        // a frequency of -100 means the favorite has no weekly frequency
        val isProgramItem = favorite.frequency != -100

        // Clearing the target first cancels any pending load from the row's previous favorite, so
        // a late image cannot land on this row.
        GlideApp.with(binding.opinionResourceItemImage)
            .apply { clear(binding.opinionResourceItemImage) }
            .loadWithCache(favorite.image)
            .apply(DcGlideOptions.CENTER_CROP)
            ?.into(binding.opinionResourceItemImage)

        binding.opinionResourceItemTitle.text = favorite.title
        // Program items give up a title line to the subtitle: a frequency of 3 gets 2 title lines
        // and a visible subtitle, while -100 gets 3 lines and no subtitle.
        binding.opinionResourceItemTitle.maxLines = if (isProgramItem) 2 else 3

        binding.opinionResourceItemSubtitle.text =
            UiL10n.resolvePlural(R.plurals.Program_Catalog_Program_List_Week_Frequency, favorite.frequency)
        binding.opinionResourceItemSubtitle.changeVisibility(isProgramItem)
        binding.opinionResourceItemStatusLabel.changeVisibility(false)

        favorite.reviewStats?.let { stats ->
            with(binding) {
                opinionResourceItemRating.setRating(stats.averageRating.toFloat())
                opinionResourceItemReviewLabel.text = UiL10n.resolvePlural(
                    R.plurals.Common_Widget_reviews_Reviews,
                    stats.reviewsCount
                )
            }
        } ?: with(binding) {
            opinionResourceItemRating.setRating(0f)
            opinionResourceItemReviewLabel.text = ""
        }

        // adapterPosition is read when the click happens rather than at bind time, so it stays
        // correct after items move.
        binding.root.setOnClickListener { clickListener.invoke(adapterPosition) }
        binding.root.setOnLongClickListener {
            longClickListener.invoke(adapterPosition);
            true
        }
    }

}
