package com.torrodex.coach.articles.wm

import com.torrodex.coach.articles.metrics.MetricType

/**
 * metric is null for SPORT_NAME, DATE, NAME and MAP, which map to no MetricType.
 */
enum class PictureValueType(val metric: MetricType? = null) {

    DURATION(MetricType.DURATION),
    SPEED(MetricType.SPEED_AVG),
    DISTANCE(MetricType.DISTANCE),
    ASCENT(MetricType.CUMUL_ELEVATION_GAIN),
    DESCENT(MetricType.CUMUL_ELEVATION_LOSS),
    HEART_RATE(MetricType.HEART_RATE_AVG),
    CALORIES(MetricType.CALORIES),
    SPORT_NAME,
    DATE,
    NAME,
    MAP

}
