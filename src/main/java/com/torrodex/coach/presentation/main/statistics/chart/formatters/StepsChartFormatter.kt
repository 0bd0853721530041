/*
 * Labels a chart value with the localized plural form of steps, chosen for the value truncated to
 * an integer, so 1.9 selects the form for one.
 */
package com.torrodex.coach.presentation.main.statistics.chart.formatters

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.github.mikephil.charting.formatter.ValueFormatter

class StepsChartFormatter : ValueFormatter() {


    override fun getFormattedValue(value: Float): String {
        return l10n.resolvePlural(R.plurals.Common_Unit_steps_plural, value.toInt()).toString()
    }

    companion object {

        private val l10n: L10n by UiL10n.inject()
    }


}
