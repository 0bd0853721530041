/*
 * Holds each sport's metric statistics and adds them up across sports. The total is recomputed on
 * every read, so later reads do not see a cached value.
 */
package com.torrodex.coach.sportstrackingdata.entities.user.stats

import java.util.LinkedHashMap

/**
 * Maps sport ids to their metric statistics
 */
data class StdStatisticsBySport(
        @get:JvmName("getRawData") val stats: Map<Int, StdMetricStatistics>) {

    /**
     * A metric not yet present counts as 0, so its first value is stored unchanged.
     */
    private fun addValue(totals: MutableMap<Short, Int>, metricId: Short, value: Int) {
        totals[metricId] = value + (totals[metricId] ?: 0)
    }

    fun getMetricDataForSport(sportId: Int): StdMetricStatistics? = stats.get(sportId)

    // Sums every metric value over all sports
    val total : StdMetricStatistics get() {
        // LinkedHashMap keeps metrics in the order they were first met. For example, {3:10} and
        // {3:5, 4:2} give {3:15, 4:2}; Int sums can overflow silently.
        val totals = LinkedHashMap<Short, Int>()
        for (statistics in stats.values) {
            // mapValues is used here only to call addValue once for each metric entry of this
            // sport.
            statistics.getRawData().mapValues { (metricId, value) -> addValue(totals, metricId, value) }
        }
        return StdMetricStatistics(totals)
    }

    /**
     * Returns null when the sport id has no entry in stats.
     */
    fun getValueForSportAndMetric(sportId: Int, metricId: Short): Int? = getMetricDataForSport(sportId)?.getValueForMetricId(metricId)

 }
