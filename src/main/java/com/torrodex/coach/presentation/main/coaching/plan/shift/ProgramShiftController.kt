/*
 * Holds the chosen start date, start session and progress flag for shifting a program, and maps
 * them to a button state for the listener. Every assignment to any of the three reruns
 * onStateChanged, even when the value is unchanged. It also thins a plan's sessions to one per run
 * of same-week entries after the last done one.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftView.ButtonState
import org.joda.time.LocalDate
import kotlin.properties.Delegates

class ProgramShiftController(private val listener: (ButtonState) -> Unit) {

    var progress: Boolean by Delegates.observable(false) { _, _, _ -> onStateChanged() }

    var startDate: LocalDate? by Delegates.observable<LocalDate?>(null) { _, _, _ -> onStateChanged() }

    /**
     * A negative value means no session is chosen, and args then stays null.
     */
    var startSession: Int by Delegates.observable(-1) { _, _, _ -> onStateChanged() }

    // Keeps the sessions after the last done one, dropping any that fall in the same week as the entry before them.
    fun findSuitableSessions(sessions: List<ProgramPlanEntry>, frequency: Int): List<ProgramPlanEntry> {
        val relevantSessions = sessions.toMutableList()

        val lastDoneIndex = sessions.indexOfLast { it.status == ProgramSessionStatus.DONE }
        // With no done session the index is -1, so every session stays; removals through this view
        // shrink the copy, not the caller's list.
        val relevantSessionsSubList = relevantSessions.subList(lastDoneIndex + 1, sessions.size)

        var previousEntry: ProgramPlanEntry? = null
        val iterator = relevantSessionsSubList.listIterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val weekNumber = weekNumber(entry, frequency)
            // Compares with the entry just before, even if that entry was removed: with frequency
            // 3, indices 3, 4 and 5 all fall in week 1 and only 3 stays.
            if (previousEntry != null && weekNumber == weekNumber(previousEntry, frequency)) {
                iterator.remove()
            }
            previousEntry = entry
        }

        return relevantSessionsSubList
    }

    private fun weekNumber(entry: ProgramPlanEntry, frequency: Int): Int = entry.sessionIndex / frequency

    val args: Pair<LocalDate, Int>?
        get() {
            val startDate = startDate
            val startSession = startSession.takeIf { it >= 0 }
            return if (startDate != null && startSession != null) startDate to startSession else null
        }

    private fun onStateChanged() {
        val buttonState = when {
            args == null -> ButtonState.DISABLED
            progress -> ButtonState.IN_PROGRESS
            else -> ButtonState.ENABLED
        }
        listener(buttonState)
    }
}
