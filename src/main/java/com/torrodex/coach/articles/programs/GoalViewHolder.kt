/*
 * Fills one goal row with its cover image, title, optional weekly frequency, status badge, star
 * rating with review count, and a click that reports the goal's model id. The adapter calls bind
 * each time a row is reused, so each value is written or reset on every call instead of relying on
 * what a previous goal left behind.
 */
package com.torrodex.coach.articles.programs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.OpinionResourceItemBinding
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.glide.DcGlideOptions
import com.torrodex.coach.articles.glide.GlideHelper
import com.torrodex.coach.articles.glide.loadUrlWithCache
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.isContextAlive
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.catalog5.CatalogItem
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.geonaute.geonaute.R

internal class GoalViewHolder(
        view: View,
        private val clickListener: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = OpinionResourceItemBinding.bind(view)

    fun bind(
            goal: CatalogItem,
            reviewStats: DCReviewStats?,
            status: GoalStatus?
    ) {
        with(binding) {
            with(opinionResourceItemImage) {
                // Glide is only touched while the context is alive, and clearing the view first
                // drops the previous goal's image before the new URL loads.
                if (context.isContextAlive()) {
                    GlideHelper.with(context).let { glide ->
                        glide.clear(this)
                        glide.loadUrlWithCache(goal.imageUrl)
                                .apply(DcGlideOptions.centerCropOptions)
                                ?.into(this)
                    }
                }
            }
            // A frequency equal to CatalogItem.defaultFrequency counts as none, so the frequency
            // line is hidden and the title gets three lines instead of two.
            val hasWeeklyFrequency = goal.frequency != CatalogItem.defaultFrequency
            headline.text = goal.title
            headline.maxLines = if (hasWeeklyFrequency) 2 else 3
            // The plural text is set even when the view ends up hidden.
            weeklyFreq.text = TextFormatterImpl.getPlural(R.plurals.Program_Catalog_Program_List_Week_Frequency, goal.frequency)
            weeklyFreq.setVisibleOrGone(hasWeeklyFrequency)
            // A null title hides the badge and skips the rest, so a hidden badge keeps its old
            // text and drawables.
            status.getLabel().let { data ->
                statusLabel.setVisibleOrGone(data.title != null)
                statusLabel.apply {
                    data.title?.let { title ->
                        text = context.getString(title)
                        // Background and start icon become null when their resource id is null or
                        // getDrawableOrNull yields null.
                        background = data.background?.let { context.getDrawableOrNull(it) }
                        setCompoundDrawablesWithIntrinsicBounds(data.icon?.let { context.getDrawableOrNull(it) }, null, null, null)
                    }
                }
            }
            // Without stats the bar goes to zero and the label is emptied, so a recycled row shows
            // no stale rating.
            reviewStats?.run {
                rating.rating = averageRating.toFloat()
                reviewLabel.text = TextFormatterImpl.getPlural(R.plurals.Common_Widget_reviews_Reviews, reviewsCount)
            } ?: run {
                rating.setRating(0f)
                reviewLabel.text = ""
            }
            // Set again on each bind so the click reports the id of the goal now shown.
            root.setOnClickListener {
                clickListener(goal.modelId)
            }
        }
    }

    // Unknown or missing status yields an empty label, which hides the status view.
    private fun GoalStatus?.getLabel(): LabelConfig = when (this) {
        GoalStatus.UNDERWAY -> LabelConfig(title = R.string.Program_Catalog_Status_label_underway,
                icon = R.drawable.ic_triangle_tiny, background = R.color.blue)
        GoalStatus.DONE -> LabelConfig(title = R.string.Common_Done,
                icon = R.drawable.ic_check_tiny, background = R.color.green)
        else -> LabelConfig()
    }

    /**
     * Resource ids for the badge title string, start icon and background; a null title means no
     * badge is shown.
     */
    data class LabelConfig(
            val title: Int? = null,
            val icon: Int? = null,
            val background: Int? = null
    )
}
