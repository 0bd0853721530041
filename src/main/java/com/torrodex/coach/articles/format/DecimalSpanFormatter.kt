/*
 * Formats numbers as spannable text with a fixed one or two decimal places, rounding half up,
 * without grouping and always with '.' as the separator. NaN gives the empty spannable from
 * TextFormatterImpl. When relativeFontSize is set, the part from the dot to the end is passed to
 * TextFormatterImpl.relativeSize with 0.75f. formatMeasure formats the measure's value the same
 * way.
 */
package com.torrodex.coach.articles.format

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.common.TextFormatterImpl
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class DecimalSpanFormatter(
        private val precision: Precision = Precision.HUNDREDTHS,
        private val relativeFontSize: Boolean = false
) : SpanFormatter {

    companion object {}

    enum class Precision(val pattern: String) {
        TENTHS("0.0"), HUNDREDTHS("0.00")
    }

    private fun locale(): Locale {
        return Locale.getDefault()
    }

    /**
     * Built on first use from the chosen pattern; with TENTHS, 1.25 becomes "1.3" under HALF_UP,
     * and with HUNDREDTHS, 1234.5 becomes "1234.50" because grouping is off.
     */
    private val decimalFormat by lazy {
        DecimalFormat(
                precision.pattern,
                createSymbols()
        ).apply {
            roundingMode = RoundingMode.HALF_UP
            isGroupingUsed = false
        }
    }

    private fun createSymbols(): DecimalFormatSymbols {
        return DecimalFormatSymbols(locale()).apply {
            // Fixing the separator keeps output stable across locales and lets format find the
            // fraction with indexOf('.').
            decimalSeparator = '.'
        }
    }

    override fun format(value: Number): Spannable {
        return when {
            // NaN is checked before any formatting, so it never reaches DecimalFormat.
            value.toDouble().isNaN() -> TextFormatterImpl.getEmptySpannable()
            relativeFontSize -> {
                val s = decimalFormat.format(value.toDouble())
                // For "12.50", e0 is 2 and the span covers ".50"; text with no dot is returned
                // without a span.
                val e0 = s.indexOf('.')
                if (e0 == -1) SpannableString(s)
                else TextFormatterImpl.relativeSize(s, e0, s.length, 0.75f)
            }
            else -> SpannableString(decimalFormat.format(value.toDouble()))
        }
    }

    override fun formatMeasure(measure: DCMeasure): Spannable {
        return format(measure.value)
    }
}
