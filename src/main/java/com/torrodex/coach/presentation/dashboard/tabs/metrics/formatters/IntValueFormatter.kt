/*
 * Renders a number as a rounded whole number in a SpannableString.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.presentation.common.resources.UiL10n
import kotlin.math.roundToLong

/**
 * Whole numbers: 142.6 bpm gives "143". NaN gives the empty value.
 */
class IntValueFormatter : ValueFormatter {

    override fun format(value: Number): Spannable {
        val doubleValue = value.toDouble()
        // The NaN check must come first, because roundToLong throws on NaN.
        return if (doubleValue.isNaN()) SpannableString(UiL10n.EMPTY_VALUE)
        else SpannableString(doubleValue.roundToLong().toString())
    }
}
