/*
 * Formats ratings so that whole values drop their decimals and other values keep at most one
 * fractional digit.
 */
package com.torrodex.coach.articles.spans

import java.text.DecimalFormat

object RatingFormat {

    private val halfFormat =
        DecimalFormat("#.#")
    private val integerFormat = DecimalFormat("#")


    fun formatRating(rating: Float): String {
        // For example, 4.0 becomes "4" and 3.5 stays "3.5".
        return if (rating % 1 == 0f) integerFormat.format(rating) else halfFormat.format(rating)
    }

}
