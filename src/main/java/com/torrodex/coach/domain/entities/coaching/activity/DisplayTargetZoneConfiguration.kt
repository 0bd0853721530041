package com.torrodex.coach.domain.entities.coaching.activity

import com.torrodex.coach.domain.utils.DoubleRange

/**
 * The target zone as the coaching tab shows it: its kind and its bounds in displayed units.
 */
data class DisplayTargetZoneConfiguration(
        val metric: TargetZoneType,
        val displayRange: DoubleRange
) {
    val displayMin: Double get() = displayRange.min
    val displayMax: Double get() = displayRange.max

    companion object {
        /**
         * The step has no zone.
         */
        @JvmField
        val NO_TARGET_ZONE = DisplayTargetZoneConfiguration(TargetZoneType.FREE_ZONE, DoubleRange.EMPTY)

        /**
         * A heart-rate zone while no heart-rate sensor is available.
         */
        @JvmField
        val NO_CARDIO = DisplayTargetZoneConfiguration(TargetZoneType.NO_CARDIO, DoubleRange.EMPTY)
    }
}
