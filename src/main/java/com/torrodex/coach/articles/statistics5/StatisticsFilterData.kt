/*
 * Groups the metric choices and sport ids, each list paired with a currently selected entry.
 */
package com.torrodex.coach.articles.statistics5

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric

data class StatisticsFilterData(val availableMetricTypes: List<StatisticsMetric>, val selectedMetricType: StatisticsMetric, val availableSportIds: List<Int>, val selectedSportId: Int)
