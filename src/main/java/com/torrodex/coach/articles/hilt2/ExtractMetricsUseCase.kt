package com.torrodex.coach.articles.hilt2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.metrics.Metric

/**
 * Get Metrics from Measures. Returns a list of possible metrics for MetricSelection.
 * It should only return metrics relevant to the current activity.
 */
class ExtractMetricsUseCase(private val sportsDataRepository: SportRepository) {

    companion object {
        const val MAX_ITEMS = 8

        /**
         * True when at least one measure holds a value for the metric
         */
        private fun DCActivity.hasMetricValue(metric: Metric): Boolean {
            // True if any measure returns a non-null value for the metric's code.
            return measuresList.mapNotNull { it.getMeasure(metric.code) }.isNotEmpty()
        }
    }

    /**
     * Find metrics by examining measures
     */
    fun collectMetrics(activity: DCActivity): List<Metric> {
        // The activity in progress
        return mutableListOf<Metric>().apply {
            // An inactive activity always gives an empty list.
            if (activity.isActive) {
                val sportEnabled = sportsDataRepository.supportsMetrics(activity.sportId)

                if (activity.hasSpeedAndElevation && sportEnabled) {
                    add(Metric.LAP)
                    if (activity.hasMetricValue(Metric.SPEED_CURRENT)) {
                        add(Metric.SPEED_CURRENT)
                    }
                    if (activity.hasMetricValue(Metric.ELEVATION)) {
                        add(Metric.ELEVATION)
                    }
                }
                // This check keeps LAP from being added twice when the speed-and-elevation branch
                // already added it.
                if (!contains(Metric.LAP) && activity.hasLaps && sportEnabled) {
                    add(Metric.LAP)
                }
                // Heart rate does not depend on sport support. It is added last but sorts first.
                if (activity.hasMetricValue(Metric.HEART_RATE_CURRENT)) {
                    add(Metric.HEART_RATE_CURRENT)
                }
            }
        }.sortedWith(MetricsAndThresholdsUseCase.MetricOrderComparator())
    }

}
