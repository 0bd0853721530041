/*
 * Formats a chart value as a whole calorie count merged with a line break and the localized
 * calorie unit; toInt drops the fraction, so 152.9 shows as 152.
 */
package com.torrodex.coach.presentation.main.statistics.chart.formatters

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.github.mikephil.charting.formatter.ValueFormatter

class CaloriesChartFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float) = l10n.merge(value.toInt(), l10n.LINE_BREAK, l10n.resolveString(R.string.Common_Unit_calories)).toString()

    companion object {

        private val l10n: L10n by UiL10n.inject()
    }
}
