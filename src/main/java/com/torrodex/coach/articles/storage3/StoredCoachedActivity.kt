/*
 * Immutable snapshot of a saved coached activity, with helpers that inspect its states.
 */
package com.torrodex.coach.articles.storage3

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.dj.CoachSimple

data class StoredCoachedActivity(
        val sessionId: String,
        val programModelId: String?,
        val brand: SportType,
        val sportId: Int,
        val afterSessionMessage: String?,
        val type: SessionKind,
        val coach: CoachSimple?,
        val adviceList: List<String>,
        val states: List<CoachedActivityState>
) {
    /**
     * sessionKey and modelId are read-only aliases of sessionId and programModelId.
     */
    val sessionKey get() = sessionId
    val modelId: String? get() = programModelId
    /**
     * True when any event of any state is VIDEO, and an empty state list gives false.
     */
    fun hasVideoContent() = states.any { state -> state.events.any { it.type == CoachingEventType.VIDEO } }
    /**
     * A state counts as having data only when its targetZone is set.
     */
    fun hasStateWithData() = states.any { it.targetZone != null }
}
