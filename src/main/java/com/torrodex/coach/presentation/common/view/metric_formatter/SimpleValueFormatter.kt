/*
 * Formats numbers as plain text with a fixed precision, always using a dot as the decimal
 * separator whatever comma the underlying formatter produces.
 */
package com.torrodex.coach.presentation.common.view.metric_formatter

import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter

class SimpleValueFormatter {

    // Static class part
    companion object {
        private const val dot = "."
    }

    // Attributes part
    private val comma = Regex.fromLiteral(",")

    private val doubleFormatterHundredths = DoubleValueFormatter()
    /**
     * The tenths formatter is used only by getShortDecimalValue. getSimpleDecimalValue uses the
     * hundredths formatter created with the default precision.
     */
    private val doubleFormatterTenths = DoubleValueFormatter(DoubleValueFormatter.Precision.TENTHS)

    // Methods part
    fun getSimpleDecimalValue(number: Number): CharSequence = doubleFormatterHundredths.format(number).replace(comma, dot)

    fun getShortDecimalValue(number: Number): CharSequence = doubleFormatterTenths.format(number).replace(comma, dot)

    /**
     * The number is truncated rather than rounded, so 7.8 merges as 7.
     */
    fun getSimpleRoundedValue(prefix: String = UiL10n.EMPTY, number: Number): CharSequence = UiL10n.merge(prefix, number.toInt())
}
