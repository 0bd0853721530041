package com.torrodex.coach.articles.reviews3

import androidx.annotation.StringRes
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.spans.RatingFormat
import com.geonaute.geonaute.R

/**
 * Groups together a [rating] with the [count] of reviews.
 */
data class ReviewOverviewDto(
	val rating: Float,
	val count: Int
) {

    /**
     * Formats the [rating] and the pluralized review [count] with the given string resource.
     */
    fun formatRating(@StringRes ratingStringId: Int): String {
        val ratingFormatted = RatingFormat.RatingFormatter.formatRating(rating)
		// The plural form follows count, e.g. 1 versus 5 reviews.
		val pluralText = TextFormatterImpl.getPluralText(plural = R.plurals.Common_Widget_reviews_Reviews, count = count)
		// The rating text and plural text fill the string's placeholders in this order, so
		// ratingStringId must expect them this way.
		return TextFormatterImpl.getStringHtml(stringId = ratingStringId, ratingFormatted, pluralText)
    }
}
