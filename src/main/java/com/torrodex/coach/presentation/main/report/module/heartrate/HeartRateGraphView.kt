/*
 * Display contract the view model drives: the pie slices, the average bpm with its percent, and
 * the details of a selected slice.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.model.heart_rate_graph.HeartRateGraphWrapper
import com.github.mikephil.charting.data.PieEntry

interface HeartRateGraphView : BaseView {
	fun showEntities(entities: List<PieEntry>)
	fun showAverage(bpm: Int, percent: Int)
	fun showValueSelected(wrapper: HeartRateGraphWrapper)
}
