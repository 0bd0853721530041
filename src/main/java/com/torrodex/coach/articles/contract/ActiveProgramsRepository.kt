package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanResult
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.programs2.UserProgram

/**
 * Bulk operations on program plans across all of the user's active programs.
 */
interface ActiveProgramsRepository {

    /**
     * Both observe methods take the same map of user programs keyed by string.
     * observeProgramSessions returns only Versioned results.
     */
    fun observeActivePrograms(activeUserPrograms: Map<String, UserProgram>): b0<List<ProgramPlanResult>>

    fun observeProgramSessions(activeUserPrograms: Map<String, UserProgram>): b0<List<ProgramPlanResult.Versioned>>

    fun fetchProgramPlanIds(programId: String): b0<List<String>>

    fun savePlans(plans: List<ProgramPlan>): b

    fun deletePlans(plans: List<ProgramPlan>): b

}
