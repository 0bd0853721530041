package com.torrodex.coach.domain.entities.coaching

import java.io.Serializable

/**
 * How a coached session is shown: with video, and with heart-rate or speed target zones.
 */
data class CoachingConfigData(
        val isVideoBased: Boolean,
        val hasTargetZones: Boolean
) : Serializable
