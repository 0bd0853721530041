/*
 * Receives the current session state and the state list; stop ends tracking.
 */
package com.torrodex.coach.articles.phase

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState

interface PhaseTracker {
    fun updateSession(session: CoachedActivityState?)
    fun updateStates(states: List<CoachedActivityState>)
    fun stop()
}
