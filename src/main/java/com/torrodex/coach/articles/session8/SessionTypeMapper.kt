/*
 * Picks a SessionMode from CoachingData by precedence. programData wins even when
 * simpleSessionData is also set, and when both are null the result is
 * FREE_OR_PERSONALIZED_SESSION.
 */
package com.torrodex.coach.articles.session8

import com.torrodex.coach.articles.coaching3.CoachingData
import com.torrodex.coach.articles.activity3.SessionMode

internal object SessionTypeMapper : (CoachingData) -> SessionMode {

    override fun invoke(it: CoachingData): SessionMode = when {
        it.programData != null -> SessionMode.PROGRAM_SESSION
        it.simpleSessionData != null -> SessionMode.SIMPLE_SESSION
        else -> SessionMode.FREE_OR_PERSONALIZED_SESSION
    }
}
