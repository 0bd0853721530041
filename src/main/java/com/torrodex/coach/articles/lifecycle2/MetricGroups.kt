/*
 * Fixed, read-only lists of metrics grouped by kind, each in declaration order. A metric can sit
 * in several groups. For example, HEART_RATE_AVG is in both summaryMetrics and heartRateDetails,
 * and the two cumulative elevation metrics are in both distanceMetrics and elevationMetrics.
 */
package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.domain.Metric

object MetricGroups {

    val basicMetrics = listOf(
        Metric.TIME,
        Metric.HEART_RATE_CURRENT,
        Metric.HEART_RATE_PERCENTAGE
    )
    val summaryMetrics = listOf(
        Metric.HEART_RATE_AVG,
        Metric.DURATION,
        Metric.CALORIES
    )
    val speedMetrics = listOf(Metric.SPEED_CURRENT)
    /**
     * Besides distance and elevation, this group also holds speed, pace and last-km heart rate
     * metrics.
     */
    val distanceMetrics = listOf(
        Metric.DISTANCE,
        Metric.ELEVATION,
        Metric.ELEVATION_ASC,
        Metric.ELEVATION_DESC,
        Metric.CUMUL_ELEVATION_GAIN,
        Metric.CUMUL_ELEVATION_LOSS,
        Metric.SPEED_ASC,
        Metric.SPEED_AVG,
        Metric.SPEED_MAX,
        Metric.PACE,
        Metric.PACE_AVG,
        Metric.PACE_AVG_LAST_KM,
        Metric.SPEED_AVG_LAST_KM,
        Metric.HEART_RATE_AVG_LAST_KM,
        Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM
    )
    val heartRateDetails = listOf(
        Metric.HEART_RATE_CURRENT,
        Metric.HEART_RATE_AVG,
        Metric.HEART_RATE_PERCENTAGE,
        Metric.HEART_RATE_MAX,
        Metric.HEART_RATE_MIN,
        Metric.HEART_RATE_REST,
        Metric.HEART_RATE_AVG_LAST_KM,
        Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM
    )
    val lapMetrics = listOf(Metric.LAP)
    /**
     * Every entry here also appears in distanceMetrics.
     */
    val elevationMetrics = listOf(
        Metric.CUMUL_ELEVATION_GAIN,
        Metric.CUMUL_ELEVATION_LOSS
    )
}
