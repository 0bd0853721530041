/*
 * Declares the screen-side contract for weight follow-up: each method receives one piece of
 * already prepared display state, such as chart data with an index to select, a range, spinner
 * items with a selected position, or a visibility flag.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.report.followup.chart.weight.model.WeightChartDataBundle
import com.torrodex.coach.presentation.main.report.followup.weight.model.WeightPresentationInfo
import com.torrodex.coach.presentation.main.report.followup.weight.spinner.WeightDataItem
import org.joda.time.LocalDate

interface MyWeightView : BaseView {
    fun showWeightOnChart(chartBundle: WeightChartDataBundle, indexToSelect: Int)
    fun showRange(range: WeightRange)
    fun showWeightPresentationInfo(weightPresentationInfo: WeightPresentationInfo)
    fun showWeightDataTypes(weightDataItems: List<WeightDataItem>, selectedPosition: Int)
    fun showEmptyMessage(show: Boolean)
    fun showActionsButton(show: Boolean)
    fun showProgress(show: Boolean)
    /**
     * Asks the screen to confirm deleting the weight recorded for the given date.
     */
    fun showDeleteWeightDialog(selectedDate: LocalDate)
}
