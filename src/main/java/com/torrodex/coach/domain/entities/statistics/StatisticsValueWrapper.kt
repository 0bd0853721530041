package com.torrodex.coach.domain.entities.statistics

/**
 * The total of one statistics metric over a period.
 */
data class StatisticsValueWrapper(
    val metric: StatisticsMetric,
    val value: Int
)
