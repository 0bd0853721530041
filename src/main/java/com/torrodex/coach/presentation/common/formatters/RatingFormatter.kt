/*
 * Shows a rating without decimals when it is whole and with at most one decimal otherwise, so 4.0
 * gives "4" and 3.5 gives "3.5".
 */
package com.torrodex.coach.presentation.common.formatters

import java.text.DecimalFormat

object RatingFormatter {

    private val HALF_FORMAT = DecimalFormat("#.#")
    private val INTEGER_FORMAT = DecimalFormat("#")

    fun format(rating: Float): String = if (rating % 1 == 0f) {
        INTEGER_FORMAT.format(rating)
    } else {
        HALF_FORMAT.format(rating)
    }
}
