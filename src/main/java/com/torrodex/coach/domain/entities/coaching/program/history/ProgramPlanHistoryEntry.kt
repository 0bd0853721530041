/*
 * Immutable record of one program plan, keyed by model id and token, with start time, nullable end
 * time, current flag and per-session data keyed by string.
 */
package com.torrodex.coach.domain.entities.coaching.program.history

import org.joda.time.DateTime

data class ProgramPlanHistoryEntry (
        val modelId: String,
        val token: String,
        val started: DateTime,
        val ended: DateTime?,
        val current: Boolean,
        val sessionsData: Map<String, SessionData>
)
