package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.articles.metrics.MetricType
import com.torrodex.coach.articles.zones.CardioType

/**
 * There is no else branch, so every new CardioType needs an entry here to compile.
 */
fun CardioType.toMetricType(): MetricType {
    return when (this) {
        CardioType.BPM_ABSOLUTE -> MetricType.HEART_RATE_CURRENT
        CardioType.FREE_ZONE, CardioType.SPEED_ABSOLUTE -> MetricType.SPEED_CURRENT
        CardioType.BPM_RELATIVE -> MetricType.HEART_RATE_PERCENTAGE
        CardioType.NO_CARDIO -> MetricType.DURATION
    }
}
