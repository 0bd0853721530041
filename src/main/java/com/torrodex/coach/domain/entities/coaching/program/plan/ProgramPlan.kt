/*
 * Holds an immutable training plan whose sessions are grouped into weeks of `frequency` sessions
 * each. Every change returns a modified copy instead of mutating the plan. Week arithmetic maps
 * session positions to weeks by multiplying or dividing by `frequency`. A week's start date is
 * found by stepping back from that week's first session to the week's first weekday. Because
 * `copy` goes through the constructor, every copy re-runs the check that `trainingDays` has
 * exactly `frequency` entries.
 */
package com.torrodex.coach.domain.entities.coaching.program.plan

import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ProgramPlan(
        val programId: String,
        val token: String?,
        val frequency: Int,
        val startDate: LocalDate,
        val isNotificationsDayBeforeEnabled: Boolean,
        val isNotificationsSessionDayEnabled: Boolean,
        val isScheduleNotificationsEnabled: Boolean,
        val sessions: List<ProgramPlanEntry>,
        val weeks: List<ProgramPlanWeek>,
        val trainingDays: List<Int>,
        val timestamp: DateTime,
        val language: String,
        val isToDelete: Boolean
) {
    init {
        // This check also runs inside each `change` and `copyWith` call, so passing a weekdays
        // list whose size differs from `frequency` throws there.
        if (trainingDays.size != frequency) {
            throw IllegalArgumentException("There should be enough training days to match frequency! (days=${trainingDays.size}" +
                    ", freq=$frequency)")
        }
    }

    fun getWeekStart(weekIndex: Int): LocalDate {
        val weekStartDayOfWeek = weeks[weekIndex].firstWeekDay
        // Indexes the list by position, not by `sessionIndex`, so it assumes sessions are stored
        // in order with exactly `frequency` entries per week.
        val firstDateOfPlanningWeek = sessions[getFirstSessionIndexOfWeek(weekIndex)].sessionDate
        return getPreviousWeekDay(firstDateOfPlanningWeek, weekStartDayOfWeek)
    }

    /**
     * With frequency 3, week 2 starts at session 6.
     */
    fun getFirstSessionIndexOfWeek(weekIndex: Int): Int =
            weekIndex * frequency

    /**
     * Integer division: with frequency 3, sessions 6, 7 and 8 all fall in week 2. A frequency of
     * 0, allowed when `trainingDays` is empty, makes this throw `ArithmeticException`.
     */
    fun getWeekIndex(sessionIndex: Int): Int =
            sessionIndex / frequency

    fun isCompletedPlan(): Boolean {
        // Only the session with the highest `sessionIndex` decides completion. An empty list
        // yields null, so the result is false.
        val lastSession: ProgramPlanEntry? = sessions.maxBy { it.sessionIndex }
        return (lastSession?.status == ProgramSessionStatus.DONE)
    }

    fun isStartedPlan(): Boolean =
        sessions.any { it.status == ProgramSessionStatus.DONE }

    fun change(entries: List<ProgramPlanEntry>): ProgramPlan {
        return change(entries, weeks, trainingDays)
    }

    fun change(entries: List<ProgramPlanEntry>, weeks: List<ProgramPlanWeek>): ProgramPlan {
        return change(entries, weeks, trainingDays)
    }

    fun change(entries: List<ProgramPlanEntry>, weeks: List<ProgramPlanWeek>, weekdays: List<Int>): ProgramPlan {
        val newTimestamp = DateTime.now()
        // `frequency` is kept, so `weekdays` must still have `frequency` entries or the
        // constructor check throws.
        return copy(sessions = entries, weeks = weeks, trainingDays = weekdays, timestamp = newTimestamp)
    }

    fun change(isNotificationsDayBeforeEnabled: Boolean,
               isNotificationsSessionDayEnabled: Boolean,
               isScheduleNotificationsEnabled: Boolean): ProgramPlan {
        val newTimestamp = DateTime.now()
        return copy(isNotificationsDayBeforeEnabled = isNotificationsDayBeforeEnabled,
                isNotificationsSessionDayEnabled = isNotificationsSessionDayEnabled,
                isScheduleNotificationsEnabled = isScheduleNotificationsEnabled,
                timestamp = newTimestamp)
    }

    fun change(sessionId: String, status: ProgramSessionStatus, completionDate: DateTime?): ProgramPlan {
        var wasSessionFound = false
        val changedSessions = sessions.map {
            // Every session carrying the matching id is updated, not just the first one.
            val result = if (it.sessionId == sessionId) {
                wasSessionFound = true
                it.copyWithNewStatus(status, completionDate)
            } else it
            result
        }
        // An unknown id is an error rather than a no-op, and no timestamp is set in that case.
        if ( ! wasSessionFound )
            throw (RuntimeException("No session with id $sessionId" + "found in plan!"))

        val newTimestamp = DateTime.now()
        return copy(sessions = changedSessions, timestamp = newTimestamp)
    }

    fun copyWithTokens(programToken: String, sessionsTokens: Map<String, String>): ProgramPlan {
        val newSessions = sessions.map {
            val token = sessionsTokens[it.sessionId]
            // Each session must have a token in the map, and one missing entry aborts the whole
            // copy. Unused map entries are ignored, and the timestamp is left unchanged.
            val newSession = if (token != null) it.copyWithNewToken(token) else null
            newSession ?: throw IllegalArgumentException("Session token not found!")
        }
        return this.copy(token = programToken, sessions = newSessions)
    }

    fun copyWithSessionsData(programToken: String, sessionsData: Map<String, SessionData>): ProgramPlan {
        val newSessions = sessions.map {
            val data = sessionsData[it.sessionId]
            // Follows the same all-or-nothing rule as `copyWithTokens`: a session without data
            // throws, and the timestamp is kept.
            val newSession = if (data != null) it.copyWithSessionNewData(data) else null
            newSession ?: throw IllegalArgumentException("Session data not found!")
        }
        return this.copy(token = programToken, sessions = newSessions)
    }

    // A plan without a token was never synchronized
    fun isNotSynchronized(): Boolean = token == null || sessions.any { it.isNotSynchronized() }

    // Walks back up to six days to find the given day of week
    private fun getPreviousWeekDay(date: LocalDate, weekDay: Int): LocalDate {
        // Starting at 0 returns the date itself when it already falls on `weekDay`. Seven steps
        // cover every Joda weekday from 1 (Monday) to 7 (Sunday), so the throw is reached only for
        // values outside that range.
        for (i in 0..6) {
            val tmpDate = date.minusDays(i)
            if (tmpDate.dayOfWeek == weekDay) return tmpDate
        }
        throw IllegalArgumentException()
    }
}
