/*
 * Implements the program-plan operations by chaining RxJava calls over several gateways. Reads go
 * through the training plan repository. Starting builds a plan, syncs it remotely and assigns it
 * locally, and stopping deletes it. Local reset, analytics and setOption run only after the main
 * call completes. Each chain routes errors to a lazily built error handler, except the session
 * check, which falls back to false.
 */
package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.availability.PlanErrorMapper
import com.torrodex.coach.articles.contract.ActiveProgramsRepository
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.contracts.DistantActivityGateway
import com.torrodex.coach.articles.errors.ErrorHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.repository.ProgramRepo
import io.reactivex.Completable
import io.reactivex.Single
import org.slf4j.LoggerFactory

class ProgramPlanInteractor(
    private val analyticsInteractor: ProfileListener,
    private val planSyncGateway: ActiveProgramsRepository,
    private val planGateway: TrainingPlanRepository,
    private val distantActivityGateway: DistantActivityGateway,
    private val localProgramInteractor: ProgramRepository,
    private val programPlanSyncInteractor: ProgramEvents,
    private val userProgramsGateway: ProgramRepo,
    private val programPlanCreator: ProgramScheduler,
    private val errorClassifierApi: ErrorClassifierApi,
) : ProgramPlanApi {

    companion object {
        private val logger = LoggerFactory.getLogger("ProgramPlanInteractor")
    }

    /**
     * Built on first use; planErrorMapper wraps this same instance, so touching either one creates
     * it.
     */
    private val errorHandler by lazy { ErrorHandler(ProgramPlanInteractor::class.java.simpleName, errorClassifierApi) }
    private val planErrorMapper by lazy { PlanErrorMapper(errorHandler) }

    override fun isProgramStored2(programId: String): Single<Boolean> {
        return planGateway.isPlanActive(programId)
                .onErrorResumeNext { error -> errorHandler.handleError(error, "isProgramStored($programId)") }
    }

    override fun getProgramPlan2(programId: String): Single<ProgramPlan> {
        return planGateway.fetchPlan(programId)
                .onErrorResumeNext { error -> planErrorMapper.handleLookupError(error, "getProgramPlan($programId)") }
    }


    /**
     * An empty session list makes last() throw inside map, and that error reaches the same lookup
     * mapping as a failed fetch; otherwise the result is true only when the final session's id
     * matches.
     */
    override fun isLastSession2(programId: String, sessionId: String): Single<Boolean> {
        return planGateway.fetchPlan(programId)
                .map { programPlan -> programPlan.sessions.last().sessionId == sessionId }
                .onErrorResumeNext { error -> planErrorMapper.handleLookupError(error, "isLastSession($programId, $sessionId)") }
    }

    override fun stopProgram3(programId: String, programTitle: String, sportId: Int, success: Boolean): Completable {
        logger.debug("[UNDERWAY] Stop program($programId)")
        return planGateway.deletePlan(programId)
                .doOnComplete {
                    localProgramInteractor.reset()
                    if (success) {
                        analyticsInteractor.track(AnalyticsEvents.programFinished(programId, programTitle, sportId))
                    } else {
                        analyticsInteractor.track(AnalyticsEvents.programDeleted(programId, programTitle, sportId))
                    }
                    programPlanSyncInteractor.setOption("stopProgram($programId)", true)
                }
                .onErrorResumeNext { error -> errorHandler.handleCompletableError(error, "stopProgram($programId)") }
    }

    /**
     * Any error, from the id lookup or the count, yields false instead of failing; a count of 0
     * gives false and 3 gives true.
     */
    override fun hasProgramSessions(programId: String): Single<Boolean> {
        return planSyncGateway.fetchProgramPlanIds(programId)
                .flatMap { planId -> distantActivityGateway.sessionCount(planId) }
                .map { count -> count > 0 }
                .onErrorReturnItem(false)
    }

    override fun startProgram2(program: Program, config: ProgramPlanConfig): Completable {

        logger.debug("[UNDERWAY] Start program(${program.modelId})")
        // fromCallable defers plan creation until subscription and turns a thrown exception into
        // an error on the stream.
        return Single.fromCallable { programPlanCreator.createPlan(program, config) }
                .flatMap { programPlan -> userProgramsGateway.syncUserProgram(programPlan).map { Pair(programPlan, it) } }
                .map { pair -> pair.first.withSessionTokens(pair.second.id, pair.second.sessions.associate { Pair(it.modelId, it.id) }) }
                .flatMapCompletable { updatedProgramPlan -> planGateway.assignPlanToProgram(program, updatedProgramPlan) }
                .doOnComplete {
                    // Reached only after the plan is assigned locally, so a failure at any earlier
                    // step skips it.
                    programPlanSyncInteractor.setOption("startProgram(${program.title})", true)
                }
                .onErrorResumeNext { error -> errorHandler.handleCompletableError(error, "startProgram($program, $config)") }
    }
}
