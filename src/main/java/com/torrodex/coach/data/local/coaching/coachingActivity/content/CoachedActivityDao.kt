package com.torrodex.coach.data.local.coaching.coachingActivity.content

import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity

/**
 * Keeps the one coached activity in progress: its session, its states and each state's events, in
 * three tables. Saving clears the tables first, so only the last saved activity is read back.
 */
abstract class CoachedActivityDao {

    protected abstract fun saveSession(session: DBCoachedSession)

    protected abstract fun saveEvents(events: List<DBCoachedSessionEvent>)

    protected abstract fun saveState(state: DBCoachedState)

    protected abstract fun clearActivityTable()

    protected abstract fun clearEventsTable()

    protected abstract fun clearStatesTable()

    protected abstract fun getActivity(): DBCoachedSession?

    protected abstract fun getEvents(sectionId: Int, phaseId: Int): List<DBCoachedSessionEvent>

    protected abstract fun getStates(): List<DBCoachedState>

    open fun saveActivity(originalActivity: StoredCoachedActivity) {
        clear()
        val session = originalActivity.toDBCoachedSession()
        saveSession(session)
        session.states.forEach { state ->
            saveState(state)
            saveEvents(state.events)
        }
    }

    /**
     * States and their events are attached to the session before it is converted, since the
     * conversion reads them from the session.
     */
    fun loadActivity(): StoredCoachedActivity? =
        getActivity()?.apply {
            states = getStates()
            states.forEach { state -> state.events = getEvents(state.sectionId, state.phaseId) }
        }?.toStoredCoachedActivity()

    open fun clear() {
        clearActivityTable()
        clearStatesTable()
        clearEventsTable()
    }
}
