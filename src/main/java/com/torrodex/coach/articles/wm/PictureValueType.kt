package com.torrodex.coach.articles.wm

import com.torrodex.coach.domain.Metric

/**
 * metric is null for SPORT_NAME, DATE, NAME and MAP, which map to no Metric.
 */
enum class PictureValueType(val metric: Metric? = null) {

    DURATION(Metric.DURATION),
    SPEED(Metric.SPEED_AVG),
    DISTANCE(Metric.DISTANCE),
    ASCENT(Metric.CUMUL_ELEVATION_GAIN),
    DESCENT(Metric.CUMUL_ELEVATION_LOSS),
    HEART_RATE(Metric.HEART_RATE_AVG),
    CALORIES(Metric.CALORIES),
    SPORT_NAME,
    DATE,
    NAME,
    MAP

}
