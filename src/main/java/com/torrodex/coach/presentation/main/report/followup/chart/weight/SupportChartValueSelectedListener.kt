/*
 * Adapts MPAndroidChart's OnChartValueSelectedListener to two optional Kotlin lambdas. Each
 * callback forwards its arguments unchanged, and a null lambda makes that event do nothing.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class SupportChartValueSelectedListener(
        private val onValueSelected: ((Entry, Highlight) -> Unit)?,
        private val onNothingSelected: (() -> Unit)?
) : OnChartValueSelectedListener {

    override fun onNothingSelected() {
        onNothingSelected?.invoke()
    }

    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        onValueSelected?.invoke(entry, highlight)
    }

}
