package com.torrodex.coach.data.converter

import com.torrodex.coach.data.converter.ProgramPlanConverter.fromV2ToLocalWeekDay
import com.torrodex.coach.data.local.coaching.plan.beans.v1.StdProgramPlanV1
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWeek
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The first format of the plan kept on the platform: one program, its sessions in order and its
 * training days numbered like the second format's (1 = Sunday). Weeks are rebuilt from the
 * sessions, as many per week as training days.
 */
object ProgramPlanConverterV1 {

    fun fromOldDistantToLocal(remoteProgramPlan: StdProgramPlanV1): ProgramPlan {
        val data = remoteProgramPlan.programData.progressData
        val days = data.weekDays.map { it.fromV2ToLocalWeekDay() }
        val sessions = data.sessions.sortedBy { it.index }.map {
            ProgramPlanEntry(it.index, it.modelId, null, LocalDate(it.startDate.time), when {
                it.completed -> ProgramSessionStatus.DONE
                it.skipped -> ProgramSessionStatus.SKIPPED
                else -> ProgramSessionStatus.NOT_DONE
            }, null)
        }
        return ProgramPlan(
            data.modelId,
            data.token,
            days.size,
            LocalDate(data.startDate.time),
            remoteProgramPlan.sendDayBefore,
            remoteProgramPlan.sendSameDay,
            remoteProgramPlan.sendSundayEvening,
            sessions,
            sessions.chunked(days.size).mapIndexed { index, week ->
                ProgramPlanWeek(index, days.first(), days.toIntArray(), week.map { it.sessionIndex }.toIntArray())
            },
            days,
            DateTime(remoteProgramPlan.lastUpdateCloud.time),
            data.language,
            false
        )
    }
}
