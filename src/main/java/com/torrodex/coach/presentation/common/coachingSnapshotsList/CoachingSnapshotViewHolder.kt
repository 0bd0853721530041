/*
 * Binds one coaching catalog snapshot to a list row: the image through Glide, the title and weekly
 * frequency, an optional status label, the review rating and count, and a click that reports the
 * snapshot's modelId. asLabelConfig maps the status to label resources, and a LabelConfig whose
 * title is null hides the label. Each bind resets the image, texts and rating, so a recycled row
 * does not keep the previous item's values.
 */
package com.torrodex.coach.presentation.common.coachingSnapshotsList

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.DcGlideOptions
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemOpinionResourceBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat

class CoachingSnapshotViewHolder(view: View, val clickListener: (String) -> Unit) :
    RecyclerView.ViewHolder(view) {

    private val binding = ItemOpinionResourceBinding.bind(view)

    data class LabelConfig(
        val title: Int? = null,
        val icon: Int? = null,
        val background: Int? = null
    )

    fun bind(
        goal: CoachingCatalogSnapshot,
        reviewStats: DCReviewStats?,
        status: CoachingLabelStatus?
    ) {
        GlideApp.with(binding.opinionResourceItemImage).run {
            // Clearing the recycled view first stops a load started for the previous item from
            // finishing into this row.
            clear(binding.opinionResourceItemImage)
            loadWithCache(goal.imageUrl)?.apply(DcGlideOptions.CENTER_CROP)
                ?.into(binding.opinionResourceItemImage)
        }
        val frequencyIsAvailable = goal.frequency != CoachingCatalogSnapshot.NO_FREQUENCY
        binding.opinionResourceItemTitle.text = goal.title
        // The title may take one more line when no frequency subtitle is shown
        binding.opinionResourceItemTitle.maxLines =
            if (frequencyIsAvailable) 2 else 3
        // The plural is resolved even when frequency equals NO_FREQUENCY, and the subtitle is then
        // hidden by the next line.
        binding.opinionResourceItemSubtitle.text =
            UiL10n.resolvePlural(
                R.plurals.Program_Catalog_Program_List_Week_Frequency,
                goal.frequency
            )
        binding.opinionResourceItemSubtitle.changeVisibility(frequencyIsAvailable)
        val labelConfig = asLabelConfig(status)
        with(binding.opinionResourceItemStatusLabel) {
            // When the title is null, only visibility changes, and the old text, background and
            // icon stay behind the hidden view.
            changeVisibility(labelConfig.title != null)
            labelConfig.title?.let {
                text = context.getString(it)
                background = labelConfig.background?.let { context.getDrawableCompat(it) }
                setCompoundDrawablesWithIntrinsicBounds(
                    labelConfig.icon?.let { context.getDrawableCompat(it) },
                    null,
                    null,
                    null
                )
            }
        }
        reviewStats?.let {
            binding.opinionResourceItemRating.setRating(reviewStats.averageRating.toFloat())
            binding.opinionResourceItemReviewLabel.text =
                UiL10n.resolvePlural(R.plurals.Common_Widget_reviews_Reviews, reviewStats.reviewsCount)
        } ?: run {
            binding.opinionResourceItemRating.setRating(0f)
            binding.opinionResourceItemReviewLabel.text = ""
        }
        binding.root.setOnClickListener {
            clickListener(goal.modelId)
        }
    }

    private fun asLabelConfig(status: CoachingLabelStatus?): LabelConfig {
        // A null status, or any status other than these two, gives an empty LabelConfig, which
        // hides the label.
        return when (status) {
            CoachingLabelStatus.UNDERWAY ->
                LabelConfig(
                    title = R.string.Program_Catalog_Status_label_underway,
                    icon = R.drawable.ic_triangle_tiny,
                    background = R.color.blue
                )
            CoachingLabelStatus.DONE ->
                LabelConfig(
                    title = R.string.Common_Done,
                    icon = R.drawable.ic_check_tiny,
                    background = R.color.green
                )
            else -> LabelConfig()
        }
    }
}
