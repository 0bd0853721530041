package com.torrodex.coach.sportstrackingdata.entities.user.stats

/**
 * Statistics split by metric
 */
data class StdMetricStatistics(private val stats: Map<Short, Int>) {

    /**
     * @return the statistic for a given [metricId]
     */
    fun getValueForMetricId(metricId: Short) = stats[metricId]

    /**
     * @return the raw stats aggregated by metric
     */
    fun getRawData(): Map<Short, Int> = stats
}
