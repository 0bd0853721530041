package com.torrodex.coach.domain.entities.statistics

import org.joda.time.LocalDate

/**
 * One period of statistics as the chart shows it: one bar per day, week or month (mainList), the
 * totals of the selected metric and its secondary metrics (secondaryList), and the filters it was
 * computed with. A failed load carries only its range and the error.
 */
class StatisticsWrapper(
    val metric: StatisticsMetric,
    val sportId: Int,
    val isContainStepsData: Boolean,
    val range: StatisticsRange,
    val firstDay: LocalDate,
    val displayDay: LocalDate,
    val mainList: List<Int>,
    val secondaryList: List<StatisticsValueWrapper>,
    val userSports: List<Int>,
    val error: Throwable? = null
) {

    constructor(error: Throwable, range: StatisticsRange) : this(
        StatisticsMetric.DURATION, -1, false, range, LocalDate.now(), LocalDate.now(),
        emptyList(), emptyList(), emptyList(), error
    )

    /** The first day of the first bar. */
    val startDate: LocalDate get() = firstDay

    /** The day the period is named by (its first day, or the first of the month). */
    val rangeDate: LocalDate get() = displayDay

    val barData: List<Int> get() = mainList

    /** The selected metric's total first, then its secondary metrics. */
    val metricsData: List<StatisticsValueWrapper> get() = secondaryList

    val selectedSport: Int get() = sportId

    val availableSports: List<Int> get() = userSports

    /** Steps are offered only when the period holds step data. */
    val availableMetrics: List<StatisticsMetric>
        get() = StatisticsMetric.allExcept(if (isContainStepsData) null else StatisticsMetric.STEPS)
}
