package com.torrodex.coach.articles.statistics5

import com.torrodex.coach.articles.statistics2.Period2
import com.torrodex.coach.articles.statistics2.StatType
import org.joda.time.LocalDate

/**
 * sumIsZero is computed once at construction; isEmpty is checked first because reduce throws on an
 * empty list.
 */
data class StatisticsData(val startDate: LocalDate, val range: Period2, val metricType: StatType, val data: List<Int>) {
    // True when there is no data or all values add up to zero
    val sumIsZero : Boolean = data.isEmpty() || data.reduce { acc, i -> acc + i } == 0
}
