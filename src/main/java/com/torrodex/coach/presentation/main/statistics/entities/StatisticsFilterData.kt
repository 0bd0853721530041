/*
 * Carries the metric types and sport ids on offer, together with the currently selected one of
 * each.
 */
package com.torrodex.coach.presentation.main.statistics.entities

import com.torrodex.coach.domain.entities.statistics.StatisticsMetric

data class StatisticsFilterData(
        val availableMetricTypes: List<StatisticsMetric>,
        val selectedMetricType: StatisticsMetric,
        val availableSportIds: List<Int>,
        val selectedSportId: Int)
