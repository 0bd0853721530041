/*
 * Picks the metric for each cardio type; free-zone and absolute-speed types both map to current
 * speed, and no-cardio falls back to duration.
 */
package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.zones.CardioType

fun CardioType.toMetricType(): Metric {
    return when (this) {
        CardioType.BPM_ABSOLUTE -> Metric.HEART_RATE_CURRENT
        CardioType.FREE_ZONE, CardioType.SPEED_ABSOLUTE -> Metric.SPEED_CURRENT
        CardioType.BPM_RELATIVE -> Metric.HEART_RATE_PERCENTAGE
        CardioType.NO_CARDIO -> Metric.DURATION
    }
}
