/*
 * Enum of four default selection options, two of which refer to location availability.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

enum class DefaultSelection {
    ALWAYS,
    WHEN_LOCATION_AVAILABLE,
    WHEN_LOCATION_NOT_AVAILABLE,
    NEVER
}
