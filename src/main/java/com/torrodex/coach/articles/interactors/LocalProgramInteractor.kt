/*
 * Serves program summaries, training plans and session status as RxJava Singles from a label store
 * and a plan repository, keeping the last program and plan in memory. The plan, session details,
 * score and progress lookups first resolve the program through getProgramSummary, so a deleted
 * program fails them with ProgramNotFoundException. completeSession toggles a session's done state
 * and then invalidates the cached plan, so getProgramStatus refetches it. Where a method catches
 * failures, it passes them to errorHandler.handleLookupError with a label naming the operation.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth4.ProgramNotFoundException
import com.torrodex.coach.articles.availability.ErrorHandler
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.errors.ErrorLogger
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.SessionSlot
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanEntry
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class LocalProgramInteractor(
    private val programStorage: LabelStore,
    private val planStorage: TrainingPlanRepository,
    private val programSessionUpdater: ProgramPlanSessionUpdater,
    private val notificationProcessor: NotificationProcessor,
    private val cacheUpdater: CacheUpdater,
    private val schedulers: SchedulersWrapper,
    errorClassifier: ErrorClassifierApi
) : ProgramRepository {

    /**
     * Last program loaded, reused only when its modelId matches the requested id; invalidatePlan
     * does not touch it.
     */
    private var programCache : Program? = null
    /**
     * Last plan stored by getProgramStatus, served only while planInvalidated is false and its
     * programId matches.
     */
    private var planCache    : ProgramPlan?  = null

    private val errorHandler = ErrorHandler(ErrorLogger("LocalProgramInteractor", errorClassifier))
    /**
     * Set by invalidatePlan and cleared only when a fetch started under the current generation
     * stores its plan.
     */
    private val planInvalidated = AtomicBoolean(false)
    /**
     * Bumped on every invalidation; a plan fetch caches its result only if this is unchanged since
     * the fetch began, so a fetch overlapping completeSession or reset cannot store an older plan.
     */
    private val planGeneration = AtomicInteger(0)

    override fun isProgramEnabled(programId: String): Single<Boolean> {
        // Repository errors are reported as false instead of failing the Single.
        return planStorage.isProgramCompleted(programId)
                .onErrorReturnItem(false)
    }

    override fun getProgramSummary(programId: String): Single<Program> {
        val cache = programCache?.takeIf { it.modelId == programId }
        if (cache != null)
            return Single.just(cache)
        val p = programStorage.loadLabel(programId)
            .flatMap {
                // A label marked for deletion is treated as missing, and since the error skips
                // doOnSuccess it is never cached.
                if (it.state !== ItemStatus.DELETE)
                    Single.just(it)
                else
                    Single.error(ProgramNotFoundException(programId))
            }
            .doOnSuccess { programCache = it }
        return p.onErrorResumeNext { errorHandler.handleLookupError(it, "fetchProgram($programId)") }
    }

    override fun getSessionScore(programId: String, sessionId: String): Single<Int> {
        return getProgramStatus(programId)
            .map { countSessionsBeforeStart(it.sessions, sessionId) }
    }

    override fun getSessionDetails(programId: String, sessionId: String): Single<SessionSlot> {
        return getProgramSummary(programId).subscribeOn(schedulers.computation)
            .flatMap { program ->
                val indexSession = program.sessions.indexOfFirst { session -> session.sessionModelId == sessionId }
                val index = indexSession + 1

                if (indexSession < 0) {
                    return@flatMap Single.error(IllegalArgumentException("can't find program session. sessionId = $sessionId"))
                }

                val session = program.sessions[indexSession]
                Single.just(SessionSlot(index, program.sessions.size, session, program.coach))
            }
            .onErrorResumeNext { error ->
                errorHandler.handleLookupError(error, "fetchProgramSessionBundle($programId, $sessionId)")
            }
    }

    /**
     * True from an invalidation until the next plan fetch under the current generation succeeds.
     */
    override fun isOffline(): Boolean {
        return planInvalidated.get()
    }

    override fun getSessionProgress(programId: String, sessionId: String): Single<SessionStatus> {
        return getProgramSummary(programId)
            .flatMap { planStorage.fetchSession(it.modelId, sessionId) }
            .onErrorResumeNext { errorHandler.handleLookupError(it, "getSessionStatus($programId, $sessionId)") }
    }

    override fun completeSession(programId: String, sessionId: String, syncRemote: Boolean): Single<Boolean> {
        // Here the passed programId goes to the repository directly, without resolving the program
        // summary first.
        return planStorage.fetchSession(programId, sessionId)
            .flatMap {
                // Any state other than DONE becomes done and yields true, while DONE is undone and
                // yields false; syncRemote is used only when marking done.
                if (it != SessionStatus.DONE)
                    programSessionUpdater.markSessionDone(programId, sessionId, syncRemote).toSingleDefault(true)
                else
                    programSessionUpdater.markSessionNotDone(programId, sessionId).toSingleDefault(false)
            }
            .doOnSuccess {
                // Runs only after the update completes, so a failed update leaves the plan cache
                // and notifications untouched.
                invalidatePlan()
                notificationProcessor.refreshNotifications()
                cacheUpdater.requestUpdate(DeletionScope.PROGRAMS_UNDERWAY)
            }
            .onErrorResumeNext { errorHandler.handleLookupError(it, "switchSessionStatus($programId, $sessionId)") }
    }

    // 0 if the session is unknown or a later one is already done; otherwise the run of
    // not-done sessions ending at the given one, minus one (-1 if the session itself is done).
    private fun countSessionsBeforeStart(sessions: List<ProgramPlanEntry>, sessionIdToStart: String): Int {
        val session = sessions.indexOfFirst { it.sessionId == sessionIdToStart }
        if (session < 0)
            return 0
        if ((session + 1..sessions.lastIndex)
                .any { sessions[it].status == SessionStatus.DONE })
            return 0
        // Example: statuses [DONE, open, open] with the target at index 2 walk 2, 1, stop at 0,
        // count 2 and return 1.
        return (session downTo 0)
                .asSequence()
                .takeWhile { sessions[it].status != SessionStatus.DONE }
                .count() - 1
    }

    override fun getProgramStatus(programId: String): Single<ProgramPlan> {
        if (!planInvalidated.get()) {
            val cache = planCache?.takeIf { it.programId == programId }
            if (cache != null)
                return Single.just(cache)
        }
        // Captured before the fetch so the store below can detect an invalidation in between.
        val generation = planGeneration.get()
        return getProgramSummary(programId)
            .flatMap {programSummary -> planStorage.fetchPlan(programSummary.modelId).doOnSuccess { synchronized(planInvalidated) { if (planGeneration.get() == generation) { planCache = it; planInvalidated.set(false) } } } }
            .onErrorResumeNext { errorHandler.handleLookupError(it, "fetchPlan($programId)") }
    }

    override fun isSessionLocked(programId: String, sessionId: String): Single<Boolean> {
        return programStorage.loadLabelValue(programId, sessionId)
            .map { programSession -> programSession.isLastSession }
            .onErrorResumeNext { errorHandler.handleLookupError(it, "isLastSession($programId, $sessionId)") }
    }

    override fun reset() {
        invalidatePlan()
    }

    /**
     * Locking on planInvalidated keeps the bump and the flag set together relative to the
     * compare-and-store in getProgramStatus.
     */
    private fun invalidatePlan() = synchronized(planInvalidated) {
        planGeneration.incrementAndGet()
        planInvalidated.set(true)
    }

    companion object
}
