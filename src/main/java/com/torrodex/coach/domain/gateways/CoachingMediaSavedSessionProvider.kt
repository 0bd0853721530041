/*
 * Keeps one saved session id and a SessionMediaState per session id; loadState returns a non-null
 * state for any id.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.media.SessionMediaState

interface CoachingMediaSavedSessionProvider {
    fun saveSessionId(id: String)
    fun getSavedSessionId(): String
    fun saveState(state: SessionMediaState)
    fun loadState(sessionId: String): SessionMediaState
}
