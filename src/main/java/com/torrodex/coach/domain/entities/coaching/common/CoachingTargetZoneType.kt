package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.Metric

/**
 * What a target zone bounds, with the live metric that is compared with it. The constant names are
 * stored as text.
 */
enum class CoachingTargetZoneType(@JvmField val metric: Metric) {
    HEART_RATE_ABSOLUTE(Metric.HEART_RATE_CURRENT),
    HEART_RATE_RELATIVE(Metric.HEART_RATE_PERCENTAGE),
    SPEED_ABSOLUTE(Metric.SPEED_CURRENT)
}
