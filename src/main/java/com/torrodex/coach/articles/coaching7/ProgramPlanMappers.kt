/*
 * Converts program plans between the domain model and the flat storage classes, in both
 * directions. toDbProgramPlan builds the row and then attaches the mapped sessions and weeks,
 * stamping each with the plan's programId; toProgramPlanModel reverses this and sorts the sessions
 * by index. LocalDate values become start-of-day epoch milliseconds in the default time zone, and
 * LocalDate(millis) reads them back. Int lists travel as comma-joined strings.
 */
package com.torrodex.coach.articles.coaching7

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.ProgramPlanWeek
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Sessions and weeks are assigned after construction because they are not constructor parameters
 * of DBProgramPlan.
 */
internal fun ProgramPlan.toDbProgramPlan(): DBProgramPlan =
        DBProgramPlan(
                programId = programId,
                token = token,
                frequency = frequency,
                startDate = startDate.toDateTimeAtStartOfDay().millis,
                notificationDayBefore = notificationsConfig.isNotificationsDayBeforeEnabled,
                notificationSameDay = notificationsConfig.isNotificationsSessionDayEnabled,
                schedule = notificationsConfig.isScheduleNotificationsEnabled,
                days = trainingDays.joinToString(","),
                timestamp = timestamp.millis,
                language = language,
                toDelete = isToDelete,
                hasBeenStarted = hasBeenStarted
        ).apply {
            // Inside apply, unqualified programId resolves to the new row's property, which holds
            // the same value as the source plan's.
            sessions = this@toDbProgramPlan.sessions.map { it.toDbProgramPlanEntry(programId) }
            weeks = this@toDbProgramPlan.weeks.map { it.toDbProgramPlanWeek(programId) }
        }

/**
 * The row's programId is taken from the argument, not from the entry.
 */
internal fun ProgramPlanEntry.toDbProgramPlanEntry(programModelId: String): DBProgramPlanEntry =
        DBProgramPlanEntry(
                programId = programModelId,
                sessionId = sessionId,
                token = token,
                index = sessionIndex,
                date = sessionDate.toDateTimeAtStartOfDay().millis,
                status = status,
                completionDate = completionDate
        )

/**
 * Weekdays and session indices become comma-joined text, for example [1, 3, 5] becomes "1,3,5". An
 * empty array gives an empty string, which weekdayList and sessionList read back as an empty
 * array.
 */
internal fun ProgramPlanWeek.toDbProgramPlanWeek(programModelId: String) =
        DBProgramPlanWeek(
                programId = programModelId,
                index = index,
                firstDay = firstWeekDay,
                weekdays = DBProgramPlanWeek.encodeWeekdays(weekdays),
                sessions = DBProgramPlanWeek.encodeSessions(sessionIndices)
        )

/**
 * Sessions are sorted by index in ascending order, and sortedWith is stable, so equal indices keep
 * their stored order. The notificationsConfig arguments are positional: day-before, then same-day,
 * then schedule.
 */
internal fun DBProgramPlan.toProgramPlanModel(): ProgramPlan =
        ProgramPlan(
                programId = programId,
                token = token,
                frequency = frequency,
                startDate = LocalDate(startDate),
                notificationsConfig = ProgramPlanNotificationsConfig(
                        notificationDayBefore, notificationSameDay, schedule
                ),
                hasBeenStarted = hasBeenStarted,
                sessions = sessions
                        .asSequence()
                        .map(DBProgramPlanEntry::toProgramPlanEntryModel)
                        .sortedWith(Comparator { first, second -> compareValues(first.sessionIndex, second.sessionIndex) })
                        .toList(),
                weeks = weeks.map(DBProgramPlanWeek::toProgramPlanWeekModel),
                trainingDays = days.split(",").map { it.toInt() },
                timestamp = DateTime(timestamp),
                language = language,
                isToDelete = toDelete
        )

/**
 * LocalDate(date) reads the millis in the default time zone, matching how toDbProgramPlanEntry
 * wrote them.
 */
internal fun DBProgramPlanEntry.toProgramPlanEntryModel() =
        ProgramPlanEntry(
                sessionIndex = index,
                sessionId = sessionId,
                token = token,
                sessionDate = LocalDate(date),
                status = status,
                completionDate = completionDate
        )

/**
 * weekdayList and sessionList reparse the stored strings on each access and skip empty items.
 */
internal fun DBProgramPlanWeek.toProgramPlanWeekModel() =
        ProgramPlanWeek(
                index = index,
                firstWeekDay = firstDay,
                weekdays = weekdayList,
                sessionIndices = sessionList
        )
