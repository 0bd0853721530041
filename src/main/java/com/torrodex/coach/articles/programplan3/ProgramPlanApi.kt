/*
 * Declares the program-plan operations as RxJava streams: checks and plan lookup return Single,
 * while starting and stopping return Completable, which only completes or fails.
 */
package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.articles.programplan.ProgramPlan
import io.reactivex.Completable
import io.reactivex.Single

interface ProgramPlanApi {

    fun isProgramStored2(programId: String): Single<Boolean>

    fun getProgramPlan2(programId: String): Single<ProgramPlan>

    fun isLastSession2(programId: String, sessionId: String): Single<Boolean>

    /**
     * In the implementation, success picks which analytics event is recorded after the plan is
     * deleted.
     */
    fun stopProgram3(programId: String, programTitle: String, sportId: Int, success: Boolean): Completable

    fun hasProgramSessions(programId: String): Single<Boolean>

    fun startProgram2(program: Program, config: ProgramPlanConfig): Completable
}
