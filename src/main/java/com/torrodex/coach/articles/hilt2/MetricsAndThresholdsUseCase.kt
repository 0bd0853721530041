package com.torrodex.coach.articles.hilt2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.metrics.Metric
import com.torrodex.coach.articles.statistics2.ValueSeries

/**
 * Handles metrics and thresholds generation:
 * 1) collect metrics from measures - see [ExtractMetricsUseCase]
 * - sort metrics in order of importance
 * 2) generate laps thresholds dynamically
 * 3) return both to the presenter.
 */
class MetricsAndThresholdsUseCase(
    private val statsExtractMetricsUseCase: ExtractMetricsUseCase,
    private val sportsDataRepository: SportRepository,
) {

    companion object {
        const val MAX_COUNT = 8
    }

    /**
     * Order metrics by importance
     */
    class MetricOrderComparator : Comparator<Metric> {

        companion object {

            // List of metrics in order of importance
            private val PRIORITY_METRICS = listOf(
                Metric.HEART_RATE_CURRENT,
                Metric.LAP,
                Metric.SPEED_CURRENT,
                Metric.ELEVATION,
            )
        }

        /**
         * indexOf gives -1 for metrics not in PRIORITY_METRICS, so they sort before all listed
         * ones. sortedWith is stable, so they keep their relative order.
         */
        override fun compare(first: Metric, second: Metric): Int =
            PRIORITY_METRICS.indexOf(first).compareTo(PRIORITY_METRICS.indexOf(second))

    }

    /**
     * Define thresholds dynamically based on distance
     */
    private fun buildThresholds(activity: DCActivity): ValueSeries {
        val thresholds = mutableListOf<Int>()
        var defaultThreshold = 0
        // A missing distance counts as 0.0, which gives no distance thresholds and a default of 0.
        val maxDistance = activity.summary.getNumber(Metric.DISTANCE)?.toDouble() ?: 0.0
        // Example: distance 1200 gives [400, 1000] with default 1000. Distance 6000 gives [400,
        // 1000, 5000], and the default stays 1000.
        if (maxDistance >= 400) {
            defaultThreshold = 400
            thresholds += 400
        }
        if (maxDistance >= 1000) {
            defaultThreshold = 1000
            thresholds += 1000
        }
        if (maxDistance >= 5000) {
            thresholds += 5000
        }

        val sportEnabled = sportsDataRepository.supportsMetrics(activity.sportId)
        // Laps on a supported sport put 0 at the front, and 0 becomes the default over any
        // distance value.
        if (activity.hasLaps && sportEnabled) {
            thresholds.add(0, 0)
            defaultThreshold = 0
        }

        return ValueSeries(thresholds, defaultThreshold)
    }

    fun getMetricsAndThresholds(activity: DCActivity): Pair<List<Metric>, ValueSeries> =
        statsExtractMetricsUseCase.collectMetrics(activity) to buildThresholds(activity)

}
