/*
 * Converts coaching program plans between remote V2 beans, the domain ProgramPlan and a new
 * database plan built from a Program and a ProgramPlanConfig. The remote and domain directions
 * translate week days between the V2 numbering (Sunday 1 to Saturday 7) and the local one (Monday
 * 1 to Sunday 7). They also move week indices between 1-based and 0-based. The domain plan keeps
 * sessions as one flat list, while the remote plan nests them per week, so the outgoing direction
 * regroups them in chunks of the plan frequency. createDatabasePlanFrom first rotates the selected
 * days and then feeds that one rotated list to both session and week generation.
 */
package com.torrodex.coach.data.converter

import com.torrodex.coach.data.local.coaching.plan.DBProgramPlan
import com.torrodex.coach.data.local.coaching.plan.DBProgramPlanEntry
import com.torrodex.coach.data.local.coaching.plan.DBProgramPlanWeek
import com.torrodex.coach.data.local.coaching.plan.beans.v2.StdProgramNotifications
import com.torrodex.coach.data.local.coaching.plan.beans.v2.StdProgramPlan
import com.torrodex.coach.data.local.coaching.plan.beans.v2.StdProgramPlanSession
import com.torrodex.coach.data.local.coaching.plan.beans.v2.StdProgramPlanWeek
import com.torrodex.coach.data.local.coaching.plan.beans.v2.StdProgramPreferences
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWeek
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.extensions.getNextWeekDay

import java.util.Collections

import org.joda.time.DateTime
import org.joda.time.LocalDate

object ProgramPlanConverter {

    fun fromActualDistantToLocal(
            remoteProgramPlan: StdProgramPlan): ProgramPlan {
        // Frequency is taken as the number of preferred week days. Sessions are flattened in week
        // order, so entry order follows the remote week order followed by each week's session
        // order.
        return ProgramPlan(
                remoteProgramPlan.preferences.programModelId,
                null,
                remoteProgramPlan.preferences.weekDays.size,
                LocalDate(remoteProgramPlan.preferences.startDate.time),
                remoteProgramPlan.preferences.notifications.sendDayBefore,
                remoteProgramPlan.preferences.notifications.sendSameDay,
                remoteProgramPlan.preferences.notifications.sendSundayEvening,
                remoteProgramPlan.weeks.map { it.sessions }
                        .flatten()
                        .map {
                            it.toProgramPlanEntry()
                        },
                remoteProgramPlan.weeks.map {
                    it.toProgramV2PlanWeek()
                },
                remoteProgramPlan.preferences
                        .weekDays
                        .map {
                            it.fromV2ToLocalWeekDay()
                        },
                DateTime(remoteProgramPlan.lastUpdate.time),
                remoteProgramPlan.language,
                false
        )
    }

    /**
     * Inverse of toDistantWeekDayV2, so a day survives a round trip. For example, V2 day 1
     * (Sunday) becomes local 7, and local 7 maps back to 1. Any value outside 1..7 throws.
     */
    internal fun Int.fromV2ToLocalWeekDay() = when (this) {
        1 -> 7 // mapping sunday
        2 -> 1 // mapping monday
        3 -> 2 // mapping tuesday
        4 -> 3 // mapping wednesday
        5 -> 4 // mapping thursday
        6 -> 5 // mapping friday
        7 -> 6 // mapping saturday
        else -> throw IllegalArgumentException(
                "wrong week day received from the server when parsing V2")
    }

    /**
     * Remote week indices are 1-based and local ones are 0-based, so remote week 1 becomes index
     * 0. sessionIndices copies each session's own index, not its position in the list.
     */
    private fun StdProgramPlanWeek.toProgramV2PlanWeek(): ProgramPlanWeek {
        return ProgramPlanWeek(
                index = index - 1,
                firstWeekDay = firstWeekDay.fromV2ToLocalWeekDay(),
                weekdays = weekDays.map {
                    it.fromV2ToLocalWeekDay()
                }.toIntArray(),
                sessionIndices = sessions.map {
                    it.index
                }.toIntArray()
        )
    }

    fun fromLocalToDistant(
            plan: ProgramPlan): StdProgramPlan {
        return StdProgramPlan(
                lastUpdate = plan.timestamp.toDate(),
                language = plan.language,
                preferences = StdProgramPreferences(
                        notifications = plan.createNotifications(),
                        startDate = plan.startDate.toDate(),
                        weekDays = plan.trainingDays.map { it.toDistantWeekDayV2() },
                        programModelId = plan.programId
                ),
                weeks = plan.weeks.map {
                    // only full weeks of sessions are kept
                    it.asStdWeek(plan.sessions.windowed(plan.frequency, plan.frequency))
                }
        )
    }

    /**
     * The first flag is derived as the OR of the three individual flags rather than stored
     * separately.
     */
    private fun ProgramPlan.createNotifications() = StdProgramNotifications(
            isAnyNotificationEnabled(),
            isNotificationsSessionDayEnabled,
            isNotificationsDayBeforeEnabled,
            isScheduleNotificationsEnabled
    )

    private fun ProgramPlan.isAnyNotificationEnabled() = isScheduleNotificationsEnabled ||
            isNotificationsDayBeforeEnabled || isNotificationsSessionDayEnabled

    fun createDatabasePlanFrom(
            program: Program,
            config: ProgramPlanConfig): DBProgramPlan {

        // A mutable copy is needed because Collections.rotate reorders the list in place.
        val days = config.selectedDays.toMutableList()

        // This counts the leading selected days that fall before the start date's weekday (Joda,
        // Monday 1 to Sunday 7), stopping at the first day that does not. With days [1,3,5] and a
        // Thursday (4) start, 1 and 3 are counted, giving 2.
        val daysBeforeStartDate = days.asSequence()
                .takeWhile { it < config.startDate.dayOfWeek }
                .count()

        if (daysBeforeStartDate > 0) {
            // Rotating left by that count puts the first selected day on or after the start day at
            // the front. In the example, [1,3,5] becomes [5,1,3], so Friday comes first. This
            // reordered list is stored, used for every week's firstDay and drives session dating.
            Collections.rotate(days, -daysBeforeStartDate)
        }

        val plan = DBProgramPlan(
                program.modelId,
                null,
                program.frequency,
                config.startDate.toDateTimeAtStartOfDay().millis,
                config.notificationsConfig.isNotificationsDayBeforeEnabled,
                config.notificationsConfig.isNotificationsSessionDayEnabled,
                config.notificationsConfig.isScheduleNotificationsEnabled,
                days.joinToString(separator = ","),
                DateTime.now().millis,
                program.language,
                false
        )

        // Both generators receive the rotated days, so session dates and week day lists agree on
        // which day comes first.
        plan.entries = generateSessions(program, program.modelId, config.startDate, days)
        plan.weeks = generateWeeks(program, program.modelId, days)
        return plan
    }

    private fun generateWeeks(program: Program, programModelId: String, days: List<Int>): List<DBProgramPlanWeek> {
        // Only session positions are used; the sessions themselves are ignored. Positions are
        // grouped into full chunks of frequency. For example, 7 sessions at frequency 3 give weeks
        // [0,1,2] and [3,4,5], and position 6 falls into no week.
        return program.sessions.asSequence()
                .mapIndexed { index, _ -> index }
                .windowed(program.frequency, program.frequency)
                .withIndex()
                .map {
                    // Every week gets the same day list and the same first day. days.first()
                    // throws if no day was selected.
                    DBProgramPlanWeek(
                            programId = programModelId,
                            index = it.index,
                            firstDay = days.first(),
                            weekdays = DBProgramPlanWeek.serializeWeekdays(days.toIntArray()),
                            sessions = DBProgramPlanWeek.serializeSessions(it.value.toIntArray())
                    )
                }
                .toList()
    }

    /**
     * NOT_DONE maps to both flags being false. DONE and SKIPPED each set exactly one flag.
     */
    private fun ProgramPlanEntry.asProgramSession(): StdProgramPlanSession = StdProgramPlanSession(
            id = sessionId,
            dueDate = sessionDate.toDate(),
            skipped = status == ProgramSessionStatus.SKIPPED,
            completed = status == ProgramSessionStatus.DONE,
            index = sessionIndex
    )

    private fun StdProgramPlanSession.toProgramPlanEntry(): ProgramPlanEntry {
        // Completed takes precedence over skipped, so a session with both flags set becomes DONE.
        // Token and completion date are not carried by the remote bean and are left null.
        return ProgramPlanEntry(
                index,
                id,
                null,
                LocalDate(dueDate.time),
                if (completed) {
                    ProgramSessionStatus.DONE
                } else {
                    if (skipped) {
                        ProgramSessionStatus.SKIPPED
                    } else {
                        ProgramSessionStatus.NOT_DONE
                    }
                },
                null
        )
    }

    private fun ProgramPlanWeek.asStdWeek(weekSessions: List<List<ProgramPlanEntry>>): StdProgramPlanWeek {
        return StdProgramPlanWeek(
                sessions = weekSessions[index].map { it.asProgramSession() },
                index = index + 1,
                firstWeekDay = firstWeekDay.toDistantWeekDayV2(),
                weekDays = weekdays.map { it.toDistantWeekDayV2() }.toList()
        )
    }

    /**
     * Local Monday 1 to Sunday 7 becomes V2 Sunday 1 to Saturday 7, which is a shift of one with
     * Sunday wrapping around.
     */
    private fun Int.toDistantWeekDayV2(): Int = when (this) {
        1 -> 2 // mapping monday
        2 -> 3 // mapping tuesday
        3 -> 4 // mapping wednesday
        4 -> 5 // mapping thursday
        5 -> 6 // mapping friday
        6 -> 7 // mapping saturday
        7 -> 1 // mapping sunday
        else -> throw IllegalArgumentException(
                "wrong week day stored in the local DB when mapping to V2")
    }

    private fun generateSessions(program: Program, programModelId: String,
                                 startDay: LocalDate, days: List<Int>): List<DBProgramPlanEntry> {
        val entries = mutableListOf<DBProgramPlanEntry>()
        var startDate = startDay
        // The counter runs across all schedule weeks, so entry indices are global and continuous:
        // the first session of week two follows the last session of week one.
        var counter = 0
        program.calendar.schedule.forEach { week ->
            for ((dayIndex, sessionId: String) in week.sessions.withIndex()) {
                // The day for a session comes from its position within its week. A week with more
                // sessions than selected days would index past the end of days and throw. Each
                // date is computed from the previous session's date, so dates move forward in
                // sequence.
                startDate = startDate.getNextWeekDay(days[dayIndex])
                entries.add(
                        DBProgramPlanEntry(
                                programId = programModelId,
                                sessionId = sessionId,
                                token = null,
                                index = counter++,
                                date = startDate.toDateTimeAtStartOfDay().millis,
                                status = ProgramSessionStatus.NOT_DONE,
                                completionDate = null)
                )
            }
            // with a single training day per week, move on to the next week explicitly
            if (days.size == 1)
                startDate = startDate.plusWeeks(1)
        }
        return entries
    }
}
