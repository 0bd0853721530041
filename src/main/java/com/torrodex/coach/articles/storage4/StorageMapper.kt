/*
 * Converts program plans between three shapes: the V1 server response, the V2 StandardProgramPlan
 * and the local storage types. parseV1Program and parseV2Program each build a StorageProgram
 * tagged with its source version, and toStorageFormat turns a stored ProgramPlan into a
 * StandardProgramPlan. Weeks refer to sessions by session index, not by list position. Each of the
 * three week-day mappings throws IllegalArgumentException on any value outside its range, so one
 * bad day stops the whole conversion.
 */
package com.torrodex.coach.articles.storage4

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan.ProgramPlanResult
import com.torrodex.coach.articles.programplan.ProgramPlanWeek
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.progress.ProgramPlan as ProgressProgramPlan
import com.torrodex.coach.articles.progress.Session
import com.torrodex.coach.articles.standardprogram.StandardProgramNotifications
import com.torrodex.coach.articles.standardprogram.StandardProgramPlan
import com.torrodex.coach.articles.standardprogram.StandardProgramPlanSession
import com.torrodex.coach.articles.standardprogram.StandardProgramPlanWeek
import com.torrodex.coach.articles.standardprogram.StandardProgramPreferences
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Maps program plans between the V1 server response, the V2 standard program plan
 * and the locally stored program formats.
 */
internal object StorageMapper {

    /**
     * Status becomes two flags: SKIPPED sets only isSkipped, DONE sets only isCompleted, and any
     * other status leaves both false.
     */
    private fun convertSession(session: ProgramPlanEntry): StandardProgramPlanSession {
        return StandardProgramPlanSession(
            id = session.sessionId,
            dueDate = session.sessionDate.toDate(),
            isSkipped = session.status === SessionStatus.SKIPPED,
            isCompleted = session.status === SessionStatus.DONE,
            index = session.sessionIndex
        )
    }

    /**
     * Each of the week's session indices is looked up in indexedSessions, and an index with no
     * matching entry is dropped rather than failing, so a week can end up with fewer sessions than
     * indices. Week days go through mapWeekDayStoredToV2, which throws outside 1..7.
     */
    private fun convertWeek(week: ProgramPlanWeek, indexedSessions: Map<Int, ProgramPlanEntry>) =
        StandardProgramPlanWeek(
            sessions = week.sessionIndices
                .map { indexedSessions[it]?.run { convertSession(this) } }
                .filterNotNull(),
            index = week.index, firstWeekDay = mapWeekDayStoredToV2(week.firstWeekDay),
            weekDays = week.weekdays.map { mapWeekDayStoredToV2(it) }
        )

    /**
     * Weeks are sorted by their own index first, so input order does not matter: weeks indexed 3
     * and 1 come out as indices 0 and 1, with the old week 1 first. Days go through
     * mapWeekDayV2ToV1, which undoes mapWeekDayStoredToV2.
     */
    private fun toPlanWeeks(weeks: List<StandardProgramPlanWeek>) = weeks.sortedWith(WeekComparator<Any?>())
        .mapIndexed { indexV, week ->
            // weeks are re-indexed from zero in their sorted order
            ProgramPlanWeek(
                index = indexV,
                firstWeekDay = mapWeekDayV2ToV1(week.firstWeekDay),
                weekdays = week.weekDays.map { mapWeekDayV2ToV1(it) }.toIntArray(),
                sessionIndices = week.sessions.map { it.index }.toIntArray()
            )
        }

    /**
     * The arguments are positional, so their order must follow the StandardProgramNotifications
     * constructor; the first is computed by isAnyNotificationEnabled.
     */
    private fun toPlanInfo(plan: ProgramPlan): StandardProgramNotifications =
        StandardProgramNotifications(
            plan.notificationsConfig.isAnyNotificationEnabled(),
            plan.notificationsConfig.isNotificationsSessionDayEnabled,
            (plan.notificationsConfig.isNotificationsDayBeforeEnabled),
            (plan.notificationsConfig.isScheduleNotificationsEnabled)
        )

    /**
     * Raises a V1 day from 0..6 by one into 1..7, for example 0 to 1 and 6 to 7.
     */
    private fun mapWeekDayV1ToV2(it: Int) = when (it) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        else -> throw IllegalArgumentException("wrong week day received from the server when parsing V1")
    }

    /**
     * Maps 1 to 7 and every other n in 2..7 to n minus 1, so the result stays in 1..7; stored 7
     * becomes 1 through mapWeekDayStoredToV2 and returns to 7 here.
     */
    private fun mapWeekDayV2ToV1(it: Int) = when (it) {
        1 -> 7
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 4
        6 -> 5
        7 -> 6
        else -> throw IllegalArgumentException("wrong week day received from the server when parsing V2")
    }

    /**
     * Sessions are cut into consecutive, non-overlapping chunks, each as long as the list of
     * training days, and windowed drops a trailing partial chunk. With 7 sessions and 3 days, the
     * weeks hold the first three and the next three, and the seventh session is in no week. An
     * empty weekDays list makes windowed throw. Every week gets the same day list.
     */
    private fun parseWeeks(response: ProgressProgramPlan): List<ProgramPlanWeek> =
        response.programData.program
            .sessions
            .windowed(response.programData.program.weekDays.size, response.programData.program.weekDays.size)
            .mapIndexed { index, list ->
                ProgramPlanWeek(index,
                    mapWeekDayV1ToV2(response.programData.program.weekDays.first()),
                    response.programData.program.weekDays.map { mapWeekDayV1ToV2(it) }.toIntArray(),
                    list.map { it.index }.toIntArray()
                )
            }

    /**
     * Maps stored days 1..6 to 2..7 and 7 to 1.
     */
    private fun mapWeekDayStoredToV2(it: Int) : Int = when (it) {
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 1
        else -> throw IllegalArgumentException("wrong week day stored in the local DB when mapping to V2")
    }



    /**
     * Completed takes priority over skipped when both are set, and neither gives NOT_DONE; the
     * start time in milliseconds becomes a LocalDate in the default time zone.
     */
    private fun parseSession(it: Session) = StorageSession(it.getSessionId(),
        it.getIndex(),
        LocalDate(it.getStartDate().time),
        if (it.getCompleted()) SessionStatus.DONE else if (it.getSkipped()) SessionStatus.SKIPPED else SessionStatus.NOT_DONE)

    private fun parseSessionV2(it: StandardProgramPlanSession) = StorageSession(it.id,
        it.index,
            LocalDate(it.dueDate.time),
        if (it.isCompleted) SessionStatus.DONE else if (it.isSkipped) SessionStatus.SKIPPED else SessionStatus.NOT_DONE)

    /**
     * sessions keeps every session in response order, including any that parseWeeks leaves out of
     * a week.
     */
    fun parseV1Program(response: ProgressProgramPlan) = StorageProgram(version = ProgramPlanResult.FormatVersion.V1,
        programId = response.programData.program
            .programId,
        token = response.programData.program
            .token,
        frequency = response.programData.program.weekDays.size,
        startDate = LocalDate(response.programData.program.startDate.time),
        notificationsConfig = ProgramPlanNotificationsConfig(response.sendDayBefore,
            response.sendSameDay,
            response.sendSundayEvening),
        sessions = response.programData.program
            .sessions.map {
                parseSession(it)
            },
        weeks = parseWeeks(response),
        trainingDays = response.programData.program.weekDays.map {
        // Uses the same day mapping as parseWeeks, so trainingDays and each week's days share one
        // numbering.
        mapWeekDayV1ToV2(it)
        },
        lastUpdate = DateTime(response.lastUpdateCloud.time),
        language = response.programData.program
            .language)

    /**
     * Sessions are flattened in the input's week order, but toPlanWeeks sorts and re-indexes the
     * weeks, so the two lists can follow different orders when the input weeks are out of
     * sequence.
     */
    fun parseV2Program(input: StandardProgramPlan) = StorageProgram(version = ProgramPlanResult.FormatVersion.V2,
        programId = input.preferences.programModelId,
        token = null,
        frequency = input.preferences.weekDays.size,
        startDate = LocalDate(input.preferences.startDate.time),
        notificationsConfig = ProgramPlanNotificationsConfig(input.preferences.notifications.sendDayBefore,
            input.preferences.notifications.sendSameDay,
            input.preferences.notifications.sendSundayEvening),
        sessions = input.weeks.flatMap { plan -> plan.sessions.map { session ->
            parseSessionV2(session)
        } },
        weeks = toPlanWeeks(input.weeks),
        trainingDays = input.preferences.weekDays
            .map { mapWeekDayV2ToV1(it) },
        lastUpdate = DateTime(input.lastUpdate.time),

        language = input.language)

    /**
     * Maps a stored program plan to the V2 standard program plan format.
     */
    fun toStorageFormat(plan: ProgramPlan) =
        plan.sessions.map { it.sessionIndex to it }.toMap().let { indexedSessions ->
            StandardProgramPlan(
                lastUpdate = plan.timestamp.toDate(),
                language = plan.language,
                preferences = StandardProgramPreferences(
                    notifications = plan.run { toPlanInfo(this) },
                    startDate = plan.startDate.toDate(),
                    weekDays = plan.trainingDays.map { mapWeekDayStoredToV2(it) },
                    programModelId = plan.programId
                ),
                weeks = plan.weeks.map { week -> convertWeek(week, indexedSessions) }
            )
        }
}
