package com.torrodex.coach.domain.entities.vocal

/**
 * The coaching toggles of the vocal settings: coaching instructions, and target zone alerts.
 * Both are on by default.
 */
data class CoachingBundle @JvmOverloads constructor(
        val coachingEnabled: Boolean = true,
        val zonesEnabled: Boolean = true
)
