/*
 * Lists the display operations a statistics screen offers beyond ScreenView: visibility of
 * content, empty and loading states, plus setters for the range, metric values, chart data, period
 * label, chart filter state and the selected metric item.
 */
package com.torrodex.coach.articles.statistics

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.statistics2.MetricValue
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.articles.statistics5.StatisticsData
import com.torrodex.coach.articles.statistics5.StatisticsFilterData
import com.torrodex.coach.articles.statistics5.StatisticsRangeWrapper

interface StatisticsView : ScreenView {

    fun setContentVisible(visible: Boolean)

    fun setRange(period: StatisticsRange)

    fun showLoading()

    fun hideLoading()

    fun setEmptyVisible(visible: Boolean)

    fun setMetrics(data: List<MetricValue>)

    fun setChartData(data: StatisticsData)

    fun setPeriodState(wrapper: StatisticsRangeWrapper)

    fun setChartState(range: StatisticsFilterData)

    fun selectMetricItem(item: MetricValue)
}
