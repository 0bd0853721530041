package com.torrodex.coach.domain.entities

/**
 * The settings of the session about to start: its sport (indoor or not), whether the screen locks,
 * whether the sport picture shows, whether it is a video session, and whether coaching sets the sport.
 */
data class SessionSettingsConfiguration(
        val sportId: Int,
        val isIndoor: Boolean,
        val isScreenLockingEnabled: Boolean,
        val isSportImageEnabled: Boolean,
        val isVideoBased: Boolean,
        val hasCoachingSportConfig: Boolean
)
