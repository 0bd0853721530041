package com.torrodex.coach.presentation.main.statistics.chart.widget

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Hands a tapped value to [onSelected]; clearing the selection does nothing.
 */
class ChartSelectionListener(private val onSelected: (Entry, Highlight) -> Unit) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) = onSelected(e, h)

    override fun onNothingSelected() = Unit
}
