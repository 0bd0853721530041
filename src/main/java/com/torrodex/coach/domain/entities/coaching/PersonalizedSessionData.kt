package com.torrodex.coach.domain.entities.coaching

import java.io.Serializable

/**
 * The personalized session an activity follows.
 */
data class PersonalizedSessionData(
        val sessionId: String
) : Serializable
