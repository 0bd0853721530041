/*
 * Declares reactive access to program plans: results built from a map of user programs, the plan
 * ids of a program, and saving or deleting plans in batches.
 */
package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanResult
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.programs2.UserProgram

interface ActiveProgramsRepository {

    fun observeActivePrograms(activeUserPrograms: Map<String, UserProgram>): Single<List<ProgramPlanResult>>

    /**
     * Takes the same input as observeActivePrograms, but each result is narrowed to the Versioned
     * subtype of ProgramPlanResult.
     */
    fun observeProgramSessions(activeUserPrograms: Map<String, UserProgram>): Single<List<ProgramPlanResult.Versioned>>

    fun fetchProgramPlanIds(programId: String): Single<List<String>>

    fun savePlans(plans: List<ProgramPlan>): Completable

    fun deletePlans(plans: List<ProgramPlan>): Completable

}
