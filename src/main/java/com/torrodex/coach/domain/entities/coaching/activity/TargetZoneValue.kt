package com.torrodex.coach.domain.entities.coaching.activity

import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType

/**
 * The live value against the target zone: its band and its position (0..1) within that band.
 */
data class TargetZoneValue(
        val zoneType: CoachingTargetZoneType?,
        val valueType: TargetZoneValueType,
        val position: Double
) {
    companion object {
        /**
         * No zone, or no measure yet.
         */
        @JvmField
        val EMPTY = TargetZoneValue(null, TargetZoneValueType.NO_ZONE, 0.0)
    }
}
