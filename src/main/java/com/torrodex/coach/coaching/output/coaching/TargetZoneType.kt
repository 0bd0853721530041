package com.torrodex.coach.coaching.output.coaching

/** The measure a phase's target zone is given in (read from its datatype id). */
enum class TargetZoneType {
    BPM_ABSOLUTE_VALUES,
    BPM_RELATIVE_VALUES,
    SPEED_ABSOLUTE_VALUES,
    MAXIMUM_AEROBIC_SPEED,
    UNKNOWN
}
