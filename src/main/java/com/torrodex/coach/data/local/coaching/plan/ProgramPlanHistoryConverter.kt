/*
 * Converts a standard program into a plan-history entry, copying ids, dates and current flag and
 * keying sessions by model id.
 */
package com.torrodex.coach.data.local.coaching.plan

import com.torrodex.coach.domain.entities.coaching.program.history.ProgramPlanHistoryEntry
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgram

object ProgramPlanHistoryConverter {
    /**
     * Sessions sharing a model id collapse to one map entry, the last in list order.
     */
    fun toPlanHistory(programPlan: StdProgram): ProgramPlanHistoryEntry = ProgramPlanHistoryEntry(
        programPlan.dcmModelId,
        programPlan.id,
        programPlan.createdAt,
        programPlan.endedAt,
        programPlan.current,
        programPlan.sessions.associate { it.dcmModelId to SessionData(it.id, it.completeDate) }
    )

}
