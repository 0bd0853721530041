/*
 * Maps each target zone type to the metric shown as its main value; both speed types use current
 * speed, and the no-cardio type uses duration.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneType

fun TargetZoneType.getMainMetric(): Metric = when (this) {
    TargetZoneType.BPM_ABSOLUTE -> Metric.HEART_RATE_CURRENT
    TargetZoneType.BPM_RELATIVE -> Metric.HEART_RATE_PERCENTAGE
    TargetZoneType.SPEED_ABSOLUTE -> Metric.SPEED_CURRENT
    TargetZoneType.FREE_ZONE -> Metric.SPEED_CURRENT
    TargetZoneType.NO_CARDIO -> Metric.DURATION
}
