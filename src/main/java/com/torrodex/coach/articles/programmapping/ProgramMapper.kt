/*
 * Converts stored programs to domain UserProgram objects, and builds the preferences and session
 * list for a ProgramPlan. Statuses go through CoachingStatusMapper in both directions; read
 * sessions go through SessionConverter.
 */
package com.torrodex.coach.articles.programmapping

import com.torrodex.coach.data.converter.coaching.SessionConverter

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programs2.UserProgram
import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.ProgramPreferences
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgram
import com.torrodex.coach.sportstrackingdata.manager.param.StdProgramSession

internal object ProgramMapper {

    fun toProgram(stdProgram: StdProgram): UserProgram {
        return UserProgram(
            id = stdProgram.id,
            idModel = stdProgram.dcmModelId,
            language = stdProgram.language,
            trainingDays = stdProgram.preferences?.weekDays?.map { it.index },
            status = CoachingStatusMapper.toDomainStatus(stdProgram.status),
            createdAt = stdProgram.createdAt,
            updatedAt = stdProgram.updatedAt,
            endedAt = stdProgram.endedAt,
            sessions = stdProgram.sessions.map { SessionConverter.toSessionLightModel(it) }
        )
    }

    fun toPrograms(stdPrograms: List<StdProgram>): List<UserProgram> {
        return stdPrograms.map { stdProgram -> toProgram(stdProgram) }
    }

    fun toPreferences(plan: ProgramPlan): ProgramPreferences {
        // Each training day index is matched to the first WeekDays value with that index; an index
        // with no match makes first throw NoSuchElementException.
        val allDays = WeekDays.values()
        return plan.trainingDays
            .map { dayIndex -> allDays.first { it.index == dayIndex } }
            .let { stdWeekDays -> ProgramPreferences(stdWeekDays) }
    }

    fun toSessions(plan: ProgramPlan): List<StdProgramSession> {
        return plan.sessions
            .map {
                // Arguments are positional, so their order must match the StdProgramSession
                // constructor. sessionDate passes through l0 before it is stored.
                StdProgramSession(
                    it.token,
                    it.sessionId,
                    it.sessionIndex,
                    CoachingStatusMapper.toCoachingStatus(it.status),
                    it.completionDate,
                    it.sessionDate.l0()
                )
            }
    }
}
