package com.torrodex.coach.domain.entities.coaching.activity

/**
 * How the coaching tab shows the current target zone: heart rate (absolute or relative), speed,
 * a step with no zone, or a heart-rate zone without a heart-rate sensor.
 */
enum class TargetZoneType {
    BPM_ABSOLUTE,
    BPM_RELATIVE,
    SPEED_ABSOLUTE,
    FREE_ZONE,
    NO_CARDIO
}
