package com.torrodex.coach.domain.entities.activity

import com.torrodex.coach.domain.entities.coaching.SimpleSessionData
import java.io.Serializable

/**
 * Holds everything we need related to a specific activity.
 */
data class ActivityData(
    val activityId: String,
    val sportId: Int? = null,
    val simpleSession: SimpleSessionData? = null
) : Serializable
