/*
 * The calls through which StatisticsViewModel hands statistics state to the screen, each fed by
 * its own source there. The three isShown calls toggle the progress bar, the no-network stub and
 * the data error; the rest carry the range, chart data, totals, details, range text and filters.
 */
package com.torrodex.coach.presentation.main.statistics

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsValueWrapper
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsFilterData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsRangeWrapper

interface StatisticsView : BaseView {

    fun showProgress(isShown: Boolean)

    fun showChartNoNetworkStub(isShown: Boolean)

    fun showChartDataError(isShown: Boolean)

    fun displayRange(range: StatisticsRange)

    fun displayChartData(data: StatisticsData)

    fun displayTotalText(total: StatisticsValueWrapper)

    fun displayDetailsText(details: List<StatisticsValueWrapper>)

    fun displayRangeText(range: StatisticsRangeWrapper)

    fun displayFilterData(filterData: StatisticsFilterData)
}
