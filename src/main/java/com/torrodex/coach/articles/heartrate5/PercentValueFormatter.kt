/*
 * Chart value formatter that returns empty text for values below 5 and formats the rest as
 * percentages, using the given decimal format and a space.
 */
package com.torrodex.coach.articles.heartrate5

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

internal class PercentValueFormatter(private val mFormat: DecimalFormat) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = when {
        // For example, 4.9 gives empty text, while 5.0 is formatted.
        value < 5 -> formatter.empty
        else -> with(formatter) { formatPercent(mFormat.format(value.toDouble()), space) }
    }.toString()

    companion object {
        private val formatter by TextFormatterImpl.lazyInstance
    }
}
