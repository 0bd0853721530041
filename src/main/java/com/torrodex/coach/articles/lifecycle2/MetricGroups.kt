package com.torrodex.coach.articles.lifecycle2

import com.torrodex.coach.articles.metrics.MetricType

/**
 * Fixed metric groupings. The groups overlap rather than partition the types: HEART_RATE_CURRENT
 * is in basicMetrics and heartRateDetails, and CUMUL_ELEVATION_GAIN is in distanceMetrics and
 * elevationMetrics.
 */
object MetricGroups {

    val basicMetrics = listOf(
        MetricType.TIME,
        MetricType.HEART_RATE_CURRENT,
        MetricType.HEART_RATE_PERCENTAGE
    )
    val summaryMetrics = listOf(
        MetricType.HEART_RATE_AVG,
        MetricType.DURATION,
        MetricType.CALORIES
    )
    val speedMetrics = listOf(MetricType.SPEED_CURRENT)
    /**
     * Besides distance and elevation, this group also holds speed, pace and per-last-km heart-rate
     * metrics.
     */
    val distanceMetrics = listOf(
        MetricType.DISTANCE,
        MetricType.ELEVATION,
        MetricType.ELEVATION_ASC,
        MetricType.ELEVATION_DESC,
        MetricType.CUMUL_ELEVATION_GAIN,
        MetricType.CUMUL_ELEVATION_LOSS,
        MetricType.SPEED_ASC,
        MetricType.SPEED_AVG,
        MetricType.SPEED_MAX,
        MetricType.PACE,
        MetricType.PACE_AVG,
        MetricType.PACE_AVG_LAST_KM,
        MetricType.SPEED_AVG_LAST_KM,
        MetricType.HEART_RATE_AVG_LAST_KM,
        MetricType.HEART_RATE_PERCENTAGE_AVG_LAST_KM
    )
    val heartRateDetails = listOf(
        MetricType.HEART_RATE_CURRENT,
        MetricType.HEART_RATE_AVG,
        MetricType.HEART_RATE_PERCENTAGE,
        MetricType.HEART_RATE_MAX,
        MetricType.HEART_RATE_MIN,
        MetricType.HEART_RATE_REST,
        MetricType.HEART_RATE_AVG_LAST_KM,
        MetricType.HEART_RATE_PERCENTAGE_AVG_LAST_KM
    )
    val lapMetrics = listOf(MetricType.LAP)
    val elevationMetrics = listOf(
        MetricType.CUMUL_ELEVATION_GAIN,
        MetricType.CUMUL_ELEVATION_LOSS
    )
}
