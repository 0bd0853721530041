/*
 * The contract FollowUpViewModel drives. Each method receives one kind of follow-up data for
 * display: carousel history, statistics, chart entries, or weight and delta strings that arrive
 * already formatted.
 */
package com.torrodex.coach.presentation.main.report.followup

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.main.report.followup.controller.FollowUpStatisticsState
import com.github.mikephil.charting.data.Entry

interface FollowUpView : BaseView {
    fun showHistory(state: CarouselState)
    fun showStatistics(stats: FollowUpStatisticsState)
    fun showWeight(data: List<Entry>)
    fun showWeightDelta(delta: String, description: String)
    fun showCurrentWeightValue(weight: String, date: String)
}
