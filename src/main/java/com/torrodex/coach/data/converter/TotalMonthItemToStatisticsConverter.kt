package com.torrodex.coach.data.converter

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.TotalMonthStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMetricStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMonthStats

/**
 * Turns the monthly totals of the tracking API into the app's month statistics.
 */
object TotalMonthItemToStatisticsConverter {

    /**
     * One entry a month, in ascending month order; unsupported sports and metrics with no
     * [StatisticsMetric] are dropped.
     */
    fun convertYear(input: StdMonthStats, sportFilter: UnsupportedSportsFilter<Int>): List<TotalMonthStatistics> =
        input.monthlyStats.keys.sorted().map { month ->
            val sports = input.monthlyStats.getValue(month).stats
            TotalMonthStatistics(month, sportFilter.filterMap<StdMetricStatistics>()(sports)
                .mapValues { (_, metrics) -> metrics.toMetricTotals() }
                .toMutableMap())
        }

    private fun StdMetricStatistics.toMetricTotals(): Map<StatisticsMetric, Int> =
        getRawData()
            .filterKeys { StatisticsMetric.getByIdSafe(it) != null }
            .mapKeys { (key, _) -> StatisticsMetric.getByIdSafe(key) }
}
