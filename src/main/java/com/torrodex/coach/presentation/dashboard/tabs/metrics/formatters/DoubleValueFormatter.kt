/*
 * Formats a number, or the value of a DCMeasure, with a fixed count of fraction digits. It rounds
 * half up, uses no grouping, and always uses '.' as the decimal separator whatever the locale is.
 * NaN becomes UiL10n.EMPTY_VALUE. With relativeFontSize on, the string and the index of its '.' go
 * to UiL10n.relativeSize together with decimalProportion.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.presentation.common.resources.UiL10n
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DoubleValueFormatter(private val precision: Precision = Precision.HUNDREDTHS, private val relativeFontSize: Boolean = false) : ValueFormatter {
    /**
     * Built lazily, so it takes the default locale's symbols at its first use; a later locale
     * change doesn't affect this instance.
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat(precision.format, symbols).apply {
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = false
        }
    }
    private val locale: Locale get() = Locale.getDefault()
    private val symbols: DecimalFormatSymbols
        get() = DecimalFormatSymbols(locale).apply {
            // Forcing '.' keeps the indexOf('.') lookup in format working in locales whose
            // separator is a comma.
            decimalSeparator = '.'
        }

    override fun format(measure: DCMeasure): Spannable = format(measure.value)

    override fun format(value: Number): Spannable {
        val doubleValue = value.toDouble()
        return if (doubleValue.isNaN()) {
            SpannableString(UiL10n.EMPTY_VALUE)
        } else if (relativeFontSize) {
            val format = decimalFormat.format(doubleValue)
            // Both precisions always print a fraction, so finite values contain '.': 3.14159 at
            // HUNDREDTHS gives "3.14" with index 1. Infinity prints with no '.', so it gets the
            // plain SpannableString branch.
            val decimalIndex = format.indexOf('.')
            return if (decimalIndex != -1) UiL10n.relativeSize(format, decimalIndex, textProportion = decimalProportion) else SpannableString(format)
        } else {
            SpannableString(decimalFormat.format(doubleValue))
        }
    }

    /**
     * The 0 digits are mandatory, so 7 prints as "7.0" with TENTHS and 2.5 prints as "2.50" with
     * HUNDREDTHS.
     */
    enum class Precision(val format: String) {
        TENTHS("0.0"),
        HUNDREDTHS("0.00")
    }

    companion object {
        // Relative text size of the decimal part.
        private const val decimalProportion = 0.75f
    }
}
