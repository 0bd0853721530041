/*
 * Subclasses supply the raw find, insert and delete queries, and the open methods combine them
 * into whole-activity operations. storeActivity wipes sessions, states and events, then writes the
 * session, each state and that state's events, so every save replaces what was there. loadActivity
 * reads the session row, then reattaches states and events before mapping it back.
 */
package com.torrodex.coach.articles.coaching4

import com.torrodex.coach.data.local.coaching.coachingActivity.content.DBCoachedSession

import com.torrodex.coach.articles.storage3.StoredCoachedActivity

abstract class CoachingSessionTemplate {
    protected abstract fun findSession(): DBCoachedSession?

    protected abstract fun insertSession(session: DBCoachedSession)

    protected abstract fun findEvents(sectionId:Int, phaseId:Int): List<DBCoachedSessionEvent>

    protected abstract fun insertEvents(events: List<DBCoachedSessionEvent>)

    protected abstract fun findStates(): List<DBCoachedState>

    protected abstract fun insertState(state: DBCoachedState)

    protected abstract fun deleteEvents()

    protected abstract fun deleteStates()

    protected abstract fun deleteSessions()

    /**
     * Called before every write by storeActivity, and by the saver's clear.
     */
    open fun resetContent() {
        deleteSessions()
        deleteStates()
        deleteEvents()
    }

    open fun loadActivity(): StoredCoachedActivity? =
        findSession()?.let { buildActivity(it) }

    /**
     * findStates takes no key, so every stored state is attached to this session; this holds
     * because storeActivity keeps only one session.
     */
    private fun buildActivity(session: DBCoachedSession): StoredCoachedActivity {
        session.states = findStates()
        // Events are looked up by the section and phase of each state
        session.states.forEach{state -> state.events = findEvents(state.sectionId, state.phaseId)}
        return session.toActivity()
    }

    /**
     * Each state is inserted before its events, which fromStateRecord has already tagged with the
     * state's phaseId.
     */
    open fun storeActivity(originalActivity: StoredCoachedActivity) {
        resetContent()
        val session = originalActivity.fromActivity()
        insertSession(session)
        session.states.forEach { state ->
            insertState(state)
            insertEvents(state.events)
        }
    }
}
