package com.torrodex.coach.presentation.main.statistics.chart.formatters

import com.torrodex.coach.presentation.main.statistics.extenstions.FormatterConstants
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.concurrent.TimeUnit

/**
 * Bar values are seconds; their fraction is dropped before formatting.
 */
class DurationChartFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        FormatterConstants.freeFormatter.format(TimeUnit.SECONDS.toMillis(value.toLong())).toString()
}
