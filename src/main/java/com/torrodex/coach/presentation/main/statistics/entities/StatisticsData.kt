/*
 * Holds one series of statistics values for a start date, range and metric, and flags whether it
 * is empty.
 */
package com.torrodex.coach.presentation.main.statistics.entities

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import org.joda.time.LocalDate

data class StatisticsData(val startDate: LocalDate, val range: StatisticsRange, val metricType: StatisticsMetric, val data: List<Int>) {
    val isEmpty: Boolean

    init {
        // The series counts as empty when it has no values or they sum to zero, so [2, -2] is
        // empty; the size check runs first because reduce throws on an empty list.
        isEmpty = data.isEmpty() || data.reduce { acc, value -> acc + value } == 0
    }
}
