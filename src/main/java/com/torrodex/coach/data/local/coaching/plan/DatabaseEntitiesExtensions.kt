/*
 * Converts program plans between the stored DB classes and the domain entities, in both
 * directions, and attaches server tokens to a stored plan. Reading a DBProgramPlan maps its
 * entries, sorted by sessionIndex, and its weeks, and parses the comma-separated training days.
 * Writing goes the other way: each date becomes epoch millis at the start of that day in the
 * default time zone, and the days are joined with commas. Child entry and week rows are given the
 * plan's programId so they can be linked back to it.
 */
package com.torrodex.coach.data.local.coaching.plan

import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWeek

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Each comma-separated piece of days must parse as an Int, so "1,3,5" becomes [1, 3, 5].
 */
fun DBProgramPlan.toProgramPlan(): ProgramPlan =
    ProgramPlan(
        programId,
        token,
        frequency,
        LocalDate(startDate),
        notificationDayBefore,
        notification,
        schedule,
        entries.asSequence().map { it.toProgramPlanEntry() }.sortedBy { it.sessionIndex }.toList(),
        weeks.map { it.toProgramPlanWeek() },
        days.split(",").map { it.toInt() },
        DateTime(timestamp),
        language,
        toDelete
    )

fun DBProgramPlanEntry.toProgramPlanEntry(): ProgramPlanEntry =
    ProgramPlanEntry(
        index,
        sessionId,
        token,
        LocalDate(date),
        status,
        completionDate
    )

fun DBProgramPlanWeek.toProgramPlanWeek(): ProgramPlanWeek =
    ProgramPlanWeek(
        index,
        firstDay,
        getWeekdaysSplit(),
        getSessionsSplit()
    )

/**
 * toDelete is always written as false, so converting a plan to a row carries no deletion mark.
 * Entries and weeks are assigned after construction, using the built row's programId.
 */
fun ProgramPlan.toDBProgramPlan(): DBProgramPlan {
    return DBProgramPlan(
        programId,
        token,
        frequency,
        startDate.toDateTimeAtStartOfDay().millis,
        isNotificationsDayBeforeEnabled,
        isNotificationsSessionDayEnabled,
        isScheduleNotificationsEnabled,
        trainingDays.joinToString(","),
        timestamp.millis,
        language,
        false
    ).also { dbPlan ->
        dbPlan.entries = sessions.map { session -> session.toDBProgramPlanEntry(dbPlan.programId) }
        dbPlan.weeks = weeks.map { week -> week.toDBProgramPlanWeek(dbPlan.programId) }
    }
}

fun ProgramPlanEntry.toDBProgramPlanEntry(
    programModelId: String
): DBProgramPlanEntry =
    DBProgramPlanEntry(
        programModelId,
        sessionId,
        token,
        sessionIndex,
        sessionDate.toDateTimeAtStartOfDay().millis,
        status,
        completionDate
    )

fun ProgramPlanWeek.toDBProgramPlanWeek(
    programModelId: String
): DBProgramPlanWeek =
    DBProgramPlanWeek(
        programModelId,
        index,
        firstWeekDay,
        DBProgramPlanWeek.serializeWeekdays(weekdays),
        DBProgramPlanWeek.serializeSessions(sessionIndices)
    )

/**
 * Mutates the receiver in place and returns the same object. An entry whose sessionId is not a key
 * in sessionsTokens gets a null token.
 */
fun DBProgramPlan.addTokens(
    programToken: String,
    sessionsTokens: Map<String, String>
): DBProgramPlan {
    token = programToken
    entries.forEach {
        it.token = sessionsTokens[it.sessionId]
    }
    return this
}
