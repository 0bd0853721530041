package com.torrodex.coach.articles.statistics5

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import org.joda.time.LocalDate

/**
 * sumIsZero is computed once at construction; isEmpty is checked first because reduce throws on an
 * empty list.
 */
data class StatisticsData(val startDate: LocalDate, val range: StatisticsRange, val metricType: StatisticsMetric, val data: List<Int>) {
    // True when there is no data or all values add up to zero
    val sumIsZero : Boolean = data.isEmpty() || data.reduce { acc, i -> acc + i } == 0
}
