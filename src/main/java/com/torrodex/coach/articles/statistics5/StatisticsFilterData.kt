package com.torrodex.coach.articles.statistics5

import com.torrodex.coach.articles.statistics2.StatType

/**
 * The selected metric and sport are stored as given, without checking them against the available
 * lists.
 */
data class StatisticsFilterData(val availableMetricTypes: List<StatType>, val selectedMetricType: StatType, val availableSportIds: List<Int>, val selectedSportId: Int)
