/*
 * Returns the metrics a sport may display, chosen by its category and, in some categories, by its
 * exact numeric sport id. Each subclass fixes its DCSportType through the constructor and builds
 * its answer from the two shared sets in AllowedMetricsProvider's companion, BASIC_METRICS and
 * OUTDOOR_SPECIFIC_METRICS, sometimes adding a six-metric distance, speed and pace set. The +
 * operator returns a new set on each call, so callers get a fresh set rather than a shared one.
 * The instances hold no state besides category, so one instance per category can be reused.
 */
package com.torrodex.coach.data.converter.activity.metrics

import com.torrodex.coach.data.converter.activity.metrics.AllowedMetricsProvider.Companion.BASIC_METRICS
import com.torrodex.coach.data.converter.activity.metrics.AllowedMetricsProvider.Companion.OUTDOOR_SPECIFIC_METRICS
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.entities.sport.DCSportType

sealed class CategoryMetrics(val category: DCSportType) {
    /**
     * Implementations read only sport.id; the category-wide subclasses ignore the sport entirely.
     */
    abstract fun getSportAllowedMetrics(sport: DCSport): Set<Metric>

    class RunningWalking : CategoryMetrics(DCSportType.RUN_AND_WALK) {
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            BASIC_METRICS + OUTDOOR_SPECIFIC_METRICS
    }

    class Mountain : CategoryMetrics(DCSportType.MOUNTAIN) {
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            BASIC_METRICS + OUTDOOR_SPECIFIC_METRICS
    }

    class Riding : CategoryMetrics(DCSportType.RIDING) {
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            BASIC_METRICS + OUTDOOR_SPECIFIC_METRICS
    }

    class Sea : CategoryMetrics(DCSportType.SEA) {
        /**
         * The result has the speed and pace part of the outdoor set but no elevation or lap
         * metrics: 7 basic plus 6 gives 13 metrics.
         */
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            BASIC_METRICS + setOf(Metric.DISTANCE, Metric.SPEED_CURRENT, Metric.SPEED_MAX, Metric.SPEED_AVG, Metric.PACE, Metric.PACE_AVG)
    }

    class Indoor : CategoryMetrics(DCSportType.INDOOR) {
        /**
         * Ids are matched exactly; any id not listed falls back to the 7 basic metrics.
         */
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            when (sport.id) {
                // indoor sports that also report distance, speed and pace
                110, 395, 401, 397, 398
                -> BASIC_METRICS + setOf(Metric.DISTANCE, Metric.SPEED_CURRENT, Metric.SPEED_MAX, Metric.SPEED_AVG, Metric.PACE, Metric.PACE_AVG)
                else -> BASIC_METRICS
            }
    }

    class Immersion : CategoryMetrics(DCSportType.IMMERSION) {
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            when (sport.id) {
                // Id 274 gets 13 metrics (basic plus distance, speed and pace).
                274 -> BASIC_METRICS + setOf(Metric.DISTANCE, Metric.SPEED_CURRENT, Metric.SPEED_MAX, Metric.SPEED_AVG, Metric.PACE, Metric.PACE_AVG)
                // Id 284 gets the full outdoor set, 7 plus 12 giving 19 metrics.
                284 -> BASIC_METRICS + OUTDOOR_SPECIFIC_METRICS
                else -> BASIC_METRICS
            }
    }

    class Other : CategoryMetrics(DCSportType.OTHER) {
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            when (sport.id) {
                // Ids 12 and 320 get the same 13-metric set; every other id gets basic only.
                12, 320
                -> BASIC_METRICS + setOf(Metric.DISTANCE, Metric.SPEED_CURRENT, Metric.SPEED_MAX, Metric.SPEED_AVG, Metric.PACE, Metric.PACE_AVG)
                else -> BASIC_METRICS
            }
    }

    /**
     * There are no per-id exceptions here, so the result is always BASIC_METRICS.
     */
    class Uncategorized : CategoryMetrics(DCSportType.UNCATEGORIZED) {
        override fun getSportAllowedMetrics(sport: DCSport): Set<Metric> =
            BASIC_METRICS
    }
}
