/*
 * Turns raw monthly statistics into a list of MonthStats ordered by month key. For each month, the
 * per-sport totals are kept only for sports the SportFilter accepts. Within each sport, only
 * metric codes that StatisticsMetric.fromCode recognises are kept. Data flows from
 * toMonthlyStatistics through toSportStatistics to toMetricStatistics, and the object holds no
 * state.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.statistics2.MetricTotals
import com.torrodex.coach.articles.statistics2.MonthStats
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.articles.statistics2.YearStats
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMetricStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMonthStats
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdStatisticsBySport

object StatisticsMapper {

    private fun toMetricStatistics(sportStatistics: StdMetricStatistics): MetricTotals {
        // Codes with no StatisticsMetric are dropped first, so mapKeys never yields a null key. If two
        // codes map to the same StatisticsMetric, the later entry overwrites the earlier one.
        return sportStatistics
            .rawData
            .filterKeys { StatisticsMetric.fromCode(it) != null }
            .mapKeys { (key, _) -> StatisticsMetric.fromCode(key) }
            .let(::MetricTotals)
    }

    /**
     * The filter tests the sport ids used as map keys. Kept entries keep their key and have their
     * value turned into MetricTotals.
     */
    private fun toSportStatistics(
        statisticsBySports: StdStatisticsBySport,
        sportFilter: SportFilter<Int>
    ) = YearStats(
        statisticsBySports
            .rawData
            .run(sportFilter.mapFilter())
            .mapValues { (_, sport) -> sport.run(StatisticsMapper::toMetricStatistics) },
    )

    fun toMonthlyStatistics(
        input: StdMonthStats,
        sportFilter: SportFilter<Int>
    ): List<MonthStats> {
        return input
            .monthlyStats
            .keys
            .sorted()
            .map {
                // getValue cannot throw here, because every key comes from the same map.
                val sport = input.monthlyStats.getValue(it)

                MonthStats(
                    it,
                    toSportStatistics(sport, sportFilter)
                )
            }
    }
}
