/*
 * Holds an immutable training schedule: session entries in order, grouped into weeks of
 * `frequency` sessions each, plus notification settings and a modification timestamp. Every change
 * returns a copy. Copies that change the schedule or a session status set `timestamp` to the
 * current time, while the token-filling copies leave it as it was. Weeks and sessions are linked
 * only by arithmetic on `frequency`, so `dateOfWeek` depends on `sessions` being ordered by
 * position.
 */
package com.torrodex.coach.articles.programplan

import com.torrodex.coach.articles.session2.SessionData
import org.joda.time.DateTime
import org.joda.time.LocalDate

data class ProgramPlan(
        val programId: String,
        val token: String?,
        val frequency: Int,
        val startDate: LocalDate,
        val notificationsConfig: ProgramPlanNotificationsConfig,
        val hasBeenStarted: Boolean,
        val sessions: List<ProgramPlanEntry>,
        val weeks: List<ProgramPlanWeek>,
        val trainingDays: List<Int>,
        val timestamp: DateTime,
        val language: String,
        val isToDelete: Boolean
) {
    init {
        // Construction throws IllegalArgumentException unless there is exactly one weekday per
        // weekly session; frequency 3, for example, needs three entries in trainingDays.
        require(trainingDays.size == frequency) {"There should be enough training days to match frequency! (days=${trainingDays.size}, freq=$frequency)"}
    }

    /**
     * Scans the seven days starting at date, inclusive, for the Joda dayOfWeek (1 Monday to 7
     * Sunday); a weekDay outside that range matches nothing and throws.
     */
    private fun findDayOfWeek(date: LocalDate, weekDay: Int) = (0..6).map{ date.plusDays(it) }.find { it.dayOfWeek == weekDay } ?: throw IllegalArgumentException()

    fun updateSessionStatus(sessionId: String, status: SessionStatus, completionDate: DateTime?): ProgramPlan {
        var found = false
        // Every entry with the matching id gets the new status, and found records whether at least
        // one did.
        val newSessions = sessions.map { entry -> if (entry.sessionId == sessionId) {found = true; entry.withStatus(status, completionDate)} else entry }
        if (!found) {
            throw RuntimeException("No session with id ${sessionId}found in plan!")
        }
        // Marking any session DONE marks the plan as started; other statuses keep the current
        // flag.
        val newStarted = if (status == SessionStatus.DONE) {true} else hasBeenStarted
        return copy(hasBeenStarted = newStarted, sessions = newSessions, timestamp = DateTime.now())
    }

    fun withEntriesAndWeeks(entries: List<ProgramPlanEntry>, weeks: List<ProgramPlanWeek>) =
        withSchedule(entries, weeks, trainingDays)

    fun withSchedule(entries: List<ProgramPlanEntry>, weeks: List<ProgramPlanWeek>, weekdays: List<Int>) =
        copy(sessions = entries, weeks = weeks, trainingDays = weekdays, timestamp = DateTime.now())

    fun withSessionData(programToken: String, sessionsData: Map<String, SessionData>) = copy(
            token = programToken,
            sessions = sessions.map {
                val data = sessionsData[it.sessionId] ?: throw IllegalArgumentException("Session data not found!")
                it.withSessionData(data)
            })

    fun withSessionTokens(programToken: String, sessionsTokens: Map<String, String>) = copy(
            token = programToken,
            sessions = sessions.map {
                val data = sessionsTokens[it.sessionId] ?: throw IllegalArgumentException("Session token not found!")
                it.withToken(data)
            })

    /**
     * With frequency 3, week 2 starts at session 6, and weekIndexOfSession(7) returns 2.
     */
    fun firstSessionIndexOfWeek(weekIndex: Int) =
        weekIndex * frequency

    fun weekIndexOfSession(sessionIndex: Int) =
        sessionIndex / frequency

    fun dateOfWeek(weekIndex: Int): LocalDate {
        val week = weeks[weekIndex]
        val day = week.firstWeekDay
        // The week's date is its first session's date, moved forward to the week's firstWeekDay.
        return findDayOfWeek(sessions[firstSessionIndexOfWeek(weekIndex)].sessionDate, day)
    }

    /**
     * Checks the entry with the highest sessionIndex; an empty plan returns false.
     */
    fun isLastSessionDone() =
            sessions.maxByOrNull { it.sessionIndex }?.status == SessionStatus.DONE

    /**
     * True when the plan itself or any single entry still lacks a token.
     */
    fun hasMissingTokens() = token == null || sessions.any { it.hasNoToken }
}
