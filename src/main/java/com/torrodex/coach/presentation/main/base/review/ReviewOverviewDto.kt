/*
 * Holds an average rating and a review count, and turns them into a localized header label.
 */
package com.torrodex.coach.presentation.main.base.review

import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.formatters.RatingFormatter
import com.torrodex.coach.presentation.common.resources.UiL10n

data class ReviewOverviewDto(val rating: Float, val count: Int) {

    /**
     * The given string resource receives the formatted rating and the count's plural text, in that
     * order, as its format arguments.
     */
    fun createReviewHeaderLabel(@StringRes ratingStringId: Int): String {
        val ratingString = RatingFormatter.format(rating)
        val reviewsCountString = UiL10n.resolvePlural(R.plurals.Common_Widget_reviews_Reviews, count)

        return UiL10n.resolveRawString(ratingStringId, ratingString, reviewsCountString)
    }
}
