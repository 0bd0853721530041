/*
 * Holds the form state for a program shift and turns it into a button state. Each write to
 * progress, startDate or startSession sends the listener a state: DISABLED until a date and a
 * non-negative session are both set, then IN_PROGRESS while progress is true, else ENABLED. It
 * also works out which plan sessions are still open as shift starting points.
 */
package com.torrodex.coach.articles.programshift

import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.programshift.ProgramShiftView.ButtonState.DISABLED
import com.torrodex.coach.articles.programshift.ProgramShiftView.ButtonState.ENABLED
import com.torrodex.coach.articles.programshift.ProgramShiftView.ButtonState.IN_PROGRESS
import kotlin.properties.Delegates
import org.joda.time.LocalDate

class ProgramShiftStore(private val listener: (ProgramShiftView.ButtonState) -> Unit) {

  /**
   * The observable delegate fires on every assignment, even when the value is unchanged.
   */
  var progress: Boolean by Delegates.observable(false) { _, _, _ -> dispatchState() }
  var startDate by Delegates.observable<LocalDate?>(null) { _, _, _ -> dispatchState() }
  /**
   * -1 means no session is chosen.
   */
  var startSession: Int by Delegates.observable(-1) { _, _, _ -> dispatchState() }

  /**
   * Null when the date is missing or the session is negative; a set date with startSession -1
   * gives null.
   */
  val shiftSchedule: Pair<LocalDate, Int>? get() = startDate?.let {
    if (startSession >= 0) it to startSession else null
  }

  /**
   * Integer division: with frequency 3, indices 0–2 fall in group 0 and 3–5 in group 1. A
   * frequency of 0 throws.
   */
  private fun sessionGroupIndex(session: ProgramPlanEntry, programFrequency: Int):
      Int = session.sessionIndex / programFrequency

  // Sessions after the last done one; of consecutive sessions in the same group only the first is kept.
  fun pendingSessions(sessions: List<ProgramPlanEntry>, frequency: Int):
      List<ProgramPlanEntry> {
    // A copy, so removals leave the caller's list untouched.
    val result = sessions.toMutableList()
    // With no DONE session this gives 0, so the whole list is pending; if the last entry is DONE,
    // the result is empty.
    val startingSession = sessions.indexOfLast { it.status == SessionStatus.DONE } + 1
    var previousSession = null as ProgramPlanEntry?
    val pending = result.subList(startingSession, sessions.size)
    val iterator = pending.iterator()
    for (session in iterator) {
      val overlap = previousSession != null &&
          sessionGroupIndex(session, frequency) ==
          sessionGroupIndex(previousSession, frequency)
      if (overlap) iterator.remove()
      // This also updates after a removal, so indices 3, 4, 5 at frequency 3 keep only 3.
      previousSession = session
    }
    return pending
  }

  private fun dispatchState() = listener(when {
    // Checked first, so progress without a full schedule still gives DISABLED.
    shiftSchedule == null -> DISABLED
    this.progress -> IN_PROGRESS
    else -> ENABLED
  })
}
