/*
 * Enumerates the kinds of value a picture can show. The first seven each map to a Metric, while
 * SPORT_NAME, DATE, NAME and MAP keep the null default.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

import com.torrodex.coach.domain.Metric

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
