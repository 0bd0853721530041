/*
 * Adapts two optional lambdas to MPAndroidChart's OnChartValueSelectedListener and passes the
 * selected entry and highlight through unchanged; a null lambda turns its callback into a no-op.
 */
package com.torrodex.coach.articles.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ValueSelectionListener(
	private val onValueSelected: ((Entry?, Highlight?) -> Unit)?,
	private val onNothingSelected: (() -> Unit)?
) : OnChartValueSelectedListener {
	override fun onNothingSelected() {
		onNothingSelected?.invoke()
	}

	override fun onValueSelected(e: Entry?, h: Highlight?) {
		onValueSelected?.invoke(e, h)
	}

}
