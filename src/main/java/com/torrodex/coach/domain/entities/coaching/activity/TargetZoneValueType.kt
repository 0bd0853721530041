package com.torrodex.coach.domain.entities.coaching.activity

/**
 * Where the live value stands against the target zone.
 */
enum class TargetZoneValueType {
    NO_ZONE,
    TOO_LOW,
    NORMAL,
    TOO_HIGH
}
