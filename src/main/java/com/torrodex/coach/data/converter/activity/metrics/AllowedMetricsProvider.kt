package com.torrodex.coach.data.converter.activity.metrics

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.entities.sport.DCSportType
import javax.inject.Inject

/**
 * This class returns the list of allowed metrics to display for a sport.
 * It use a map of category to save already created instances and to reuse them later
 * instead of recreate them every time.
 */
class AllowedMetricsProvider @Inject constructor() {

    /**
     * One instance per sport type, created on first request and reused afterwards; entries are
     * never removed.
     */
    private val categoryProviders = mutableMapOf<DCSportType, CategoryMetrics>()

    /**
     * Return the metrics allowed for the given sport
     */
    fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
        categoryProviders[sport.type]?.getSportAllowedMetrics(sport)
                ?: createAndPutProvider(sport.type).getSportAllowedMetrics(sport)

    /**
     * The when covers every DCSportType with no else branch, so a new type without a branch fails
     * to compile.
     */
    private fun createAndPutProvider(category: DCSportType): CategoryMetrics {
        val categoryMetrics: CategoryMetrics = when (category) {
            DCSportType.RUN_AND_WALK -> CategoryMetrics.RunningWalking()
            DCSportType.MOUNTAIN -> CategoryMetrics.Mountain()
            DCSportType.INDOOR -> CategoryMetrics.Indoor()
            DCSportType.RIDING -> CategoryMetrics.Riding()
            DCSportType.SEA -> CategoryMetrics.Sea()
            DCSportType.IMMERSION -> CategoryMetrics.Immersion()
            DCSportType.OTHER -> CategoryMetrics.Other()
            DCSportType.UNCATEGORIZED -> CategoryMetrics.Uncategorized()
        }
        categoryProviders[category] = categoryMetrics
        return categoryMetrics
    }


    companion object {
        /**
         * Every category allows at least these metrics, and a sport with no specific rule gets
         * exactly this set.
         */
        val BASIC_METRICS = setOf(
            Metric.HEART_RATE_CURRENT,
            Metric.HEART_RATE_MIN,
            Metric.HEART_RATE_MAX,
            Metric.HEART_RATE_AVG,
            Metric.HEART_RATE_PERCENTAGE,
            Metric.CALORIES,
            Metric.DURATION
        )

        /**
         * Added to the basic set for running and walking, mountain, riding and sport 284.
         */
        val OUTDOOR_SPECIFIC_METRICS = setOf(
            Metric.DISTANCE,
            Metric.SPEED_CURRENT,
            Metric.SPEED_MAX,
            Metric.SPEED_AVG,
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.ELEVATION,
            Metric.ELEVATION_ASC,
            Metric.ELEVATION_DESC,
            Metric.CUMUL_ELEVATION_GAIN,
            Metric.CUMUL_ELEVATION_LOSS,
            Metric.LAP
        )
    }
}
