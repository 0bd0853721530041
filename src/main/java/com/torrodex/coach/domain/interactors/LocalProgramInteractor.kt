/*
 * Reads a program and its session plan from their gateways on the io scheduler and keeps the last
 * good result of each. Plan invalidation sets a flag and bumps a generation counter together under
 * one lock, so a read that started before an invalidation cannot refill the cache. Gateway
 * failures become the program error made by the shared helper.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.coaching.ProgramErrorHandlingHelper
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.ProgramGatewayApi
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The program the user follows on this device and its plan, each kept after the first read. The
 * plan is read again after invalidatePlanCache, until a read succeeds.
 */
class LocalProgramInteractor(
    private val programGateway: ProgramGatewayApi,
    private val planGateway: ProgramPlanGatewayApi,
    private val programSessionUpdater: ProgramPlanSessionUpdater,
    private val notificationInteractor: CoachingNotificationInteractor,
    private val cacheUpdater: PersonalizedCacheUpdater,
    errorClassifier: ErrorClassifierApi,
    private val schedulers: SchedulersWrapper
) {

    @Volatile
    private var programCache: Program? = null

    @Volatile
    private var planCache: ProgramPlan? = null

    private val planInvalidated = AtomicBoolean(false)

    private val planGeneration = AtomicInteger(0)

    private val errorHandling = ProgramErrorHandlingHelper(ErrorHandlingHelper(TAG, errorClassifier))

    /**
     * Only one program is kept: asking for another id reads it and replaces the kept one.
     */
    fun fetchProgram(programId: String): Single<Program> {
        // A hit needs the same modelId; any other id is read and then replaces the kept program.
        programCache?.takeIf { it.modelId == programId }?.let { return Single.just(it) }
        return programGateway.getProgram(programId)
            .subscribeOn(schedulers.io)
            .doOnSuccess { programCache = it }
            .onErrorResumeNext { errorHandling.localSingle(it, "fetchProgram(%s)", programId) }
    }

    fun fetchPlan(programId: String): Single<ProgramPlan> {
        // While invalidated, a kept plan is skipped even for a matching id.
        if (!planInvalidated.get()) {
            planCache?.takeIf { it.programId == programId }?.let { return Single.just(it) }
        }
        // Captured before the read starts: captured 3, an invalidation makes it 4, so the returned
        // plan reaches the caller but is not kept and the flag stays set.
        val generation = planGeneration.get()
        return planGateway.getProgramPlan(programId)
            .subscribeOn(schedulers.io)
            .doOnSuccess {
                // Same lock as invalidatePlanCache, so the check and both writes cannot interleave
                // with an invalidation.
                synchronized(planInvalidated) {
                    if (planGeneration.get() == generation) {
                        planCache = it
                        planInvalidated.set(false)
                    }
                }
            }
            .onErrorResumeNext { errorHandling.localSingle(it, "fetchPlan(%s)", programId) }
    }

    /**
     * Goes through fetchPlan, so it may use the kept plan; a plan with no sessions gives false.
     */
    fun checkAnyOfSessionsDone(programId: String): Single<Boolean> =
        fetchPlan(programId).map { plan -> plan.sessions.any { it.status == ProgramSessionStatus.DONE } }

    fun invalidatePlanCache() = synchronized(planInvalidated) {
        // Bumping the generation discards reads already in flight, not only the kept plan.
        planGeneration.incrementAndGet()
        planInvalidated.set(true)
    }

    fun isPlanInvalidated(): Boolean = planInvalidated.get()

    /**
     * Only the plan is read again; the kept program stays.
     */
    fun reset() = invalidatePlanCache()

    companion object {
        private const val TAG = "LocalProgramInteractor"
    }
}
