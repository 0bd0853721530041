/*
 * Converts the domain StatisticsWrapper into the two presentation models the statistics screen
 * uses: chart input and filter state. Both read the wrapper's metric field, so for one wrapper the
 * filter's selected metric equals the chart's metric type.
 */
package com.torrodex.coach.presentation.main.statistics.extenstions

import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsData
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsFilterData

fun StatisticsWrapper.asStatisticsData(): StatisticsData {
    return StatisticsData(
            startDate = startDate,
            range = range,
            metricType = metric,
            data = barData
    )
}

/**
 * Carries the choices offered and the current selection for both metric and sport.
 */
fun StatisticsWrapper.asStatisticsFilterData() = StatisticsFilterData(
        availableMetricTypes = availableMetrics,
        selectedMetricType = metric,
        availableSportIds = availableSports,
        selectedSportId = selectedSport
)
