/*
 * Static helpers that wrap a shared SimpleValueFormatter's decimal, short decimal and rounded
 * output in Spannables for text views.
 */
package com.torrodex.coach.presentation.common.view.metric_formatter

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.presentation.common.resources.UiL10n

class BriefMetricFormatter {
    companion object {
        private val simpleFormatter = SimpleValueFormatter()

        fun getSimpleDecimalSpan(number: Number): Spannable = SpannableString(
            simpleFormatter.getSimpleDecimalValue(number)
        )

        fun getShortDecimalSpan(number: Number): Spannable = SpannableString(
            simpleFormatter.getShortDecimalValue(number)
        )

        /**
         * prefix comes first and has a default, so a caller that omits it must pass number by
         * name, as in getSimpleRoundedSpan(number = 5).
         */
        fun getSimpleRoundedSpan(
            prefix: String = UiL10n.EMPTY,
            number: Number
        ): Spannable = SpannableString(
            simpleFormatter.getSimpleRoundedValue(prefix, number)
        )
    }
}
