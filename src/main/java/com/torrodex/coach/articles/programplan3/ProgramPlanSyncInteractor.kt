/*
 * Keeps program plans in step between remote storage, local storage and the user's programs, using
 * RxJava chains. setOption picks the path. A light pass re-saves the plans already stored locally.
 * A full pass loads the user's programs and compares remote and local plans. It then marks plans
 * missing from the catalog and applies the comparison in a fixed order. The sync transformer
 * drives the shared state: progressSubject shows when a run is in progress and plansSynced records
 * a completed run. save() waits on that state, and refresh() clears the flag so the next light
 * request becomes a full one. Failures go out through errors(), and cancel() disposes every run
 * still in progress.
 */
package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.domain.planification.PlanCompareResult

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.articles.contract.ActiveProgramsRepository
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.LabelStore
import com.torrodex.coach.articles.contract.ModelRepository
import com.torrodex.coach.articles.contract.TrainingPlanRepository
import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.interactors.CoachingProgramSource
import com.torrodex.coach.articles.interactors.NotificationProcessor
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.programplan.ProgramPlan
import com.torrodex.coach.articles.programplan.ProgramPlanResult
import com.torrodex.coach.articles.programplan.ProgramPlanResult.FormatVersion
import com.torrodex.coach.articles.repository.ProgramRepository
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.domain.utils.RxUtils
import com.torrodex.coach.articles.programs2.UserProgram
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementation of [ProgramEvents].<br />
 *
 * Compares remote (stored in cloud) and local [plan][ProgramPlan]s and synchronizes them.
 */
internal class ProgramPlanSyncInteractor(
        private val userInteractor: UserSessionFacade,
        private val programInteractor: CoachingProgramSource,
        private val coachingNotificationInteractor: NotificationProcessor,
        private val planGateway: TrainingPlanRepository,
        private val programGateway: LabelStore,
        private val userProgramsGateway: ProgramRepository,
        private val programPlanSyncGateway: ActiveProgramsRepository,
        private val coachingCatalogFetcher: ModelRepository,
        private val cacheUpdater: CacheUpdater,
        private val crashReportGateway: CrashReportGatewayApi,
        private val schedulers: SchedulersWrapper,
        errorClassifierApi: ErrorClassifierApi
) : ProgramEvents {

    private val logger by lazyLogger()

    /**
     * Built lazily, so the helper is only created the first time a single or completable error is
     * handed to it.
     */
    private val errorClassifier: ErrorHandlingHelper by lazy { ErrorHandlingHelper(TAG(), errorClassifierApi) }

    /**
     * A BehaviorSubject that starts at false, so a new subscriber to loading() or save() gets the
     * current state at once.
     */
    private val progressSubject = BehaviorSubject.createDefault(false)
    /**
     * Only errors emitted after someone subscribes reach them; setOption's observer feeds it.
     */
    private val errorsSubject = PublishSubject.create<Throwable>()

    /**
     * Flag, tells current plan state.
     */
    private val plansSynced = AtomicBoolean(false)

    /**
     * Holds the observer of each run started by setOption; each observer removes itself when it
     * terminates, and cancel() disposes whatever is left.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs two steps. First it writes each plan that must be sent and has a token to the
     * user-program repository. Plans without a token are skipped with an empty Completable. Then
     * it updates user state with every valid plan.
     */
    private fun savePlansToStorage(compared: PlanCompareResult): Completable {
        val allValidPlans = compared.getAllValidPlans()
        val plansThatMustBeSent = compared.localPlansThatMustBeSent
        logger.info("[UNDERWAY SYNC] Post all ${allValidPlans.size} plans to plan storage")
        val savePlanToProgramRepositoryCmd = Observable
                .fromIterable(plansThatMustBeSent.map(ProgramPlanResult.Valid::plan))
                .flatMapCompletable { plan ->
                    plan.token
                            ?.let { userProgramsGateway.saveUserProgram(it, plan) }
                            ?: Completable.complete()
                }
        val updatePlanDataCmd = allValidPlans
                .map(ProgramPlanResult.Valid::plan)
                .let(::updateUserStateWithPlans)

        // andThen keeps the two steps in order, so the plan data update starts only after every
        // user-program save has completed, and not at all if one fails.
        return savePlanToProgramRepositoryCmd.andThen(updatePlanDataCmd)
    }

    /**
     * Looks up the user program that belongs to the plan. It attaches that program's id as the
     * root token and its sessions as session tokens, then saves the plan and emits it. Failures
     * are handed to the error classifier.
     */
    private fun startPostponedProgram(plan: ProgramPlan): Single<ProgramPlan> = userProgramsGateway
            .getUserProgramByPlan(plan)
            .map { userProgram ->
                val rootId = userProgram.id
                // Maps session modelId to session id; for example sessions (m1,s1),(m2,s2) give
                // {m1=s1, m2=s2}, and a repeated modelId keeps the last id.
                val sessions = userProgram.sessions.associate { it.modelId to it.id }
                plan.withSessionTokens(rootToken = rootId, sessions = sessions)
            }
            .flatMap { plan -> planGateway.savePlan(plan).toSingleDefault(plan) }
            .onErrorResumeNext { error: Throwable -> errorClassifier.handleSingleError(error, "startPostponedProgram(${plan.programId})") }

    /**
     * Fetch failures become empty lists, so the retry only repeats the user-program load and
     * comparePlans. Steps after excludeUnpublishedPlans are not retried. Errors pass through
     * the transformer to the subscriber, which sends them to errors().
     */
    private fun synchronize(): Completable {
        // Only fetchLocalPlans turns errors into an empty list; a remote fetch error reaches the
        // zip. The four final steps run one after another with andThen, so a failure skips the
        // steps after it. They are all built when the lambda runs, so logging inside
        // deleteInvalidPlans happens before any of them executes.
        return userInteractor
                .requireAuthorized { userProgramsGateway.getAllUserPrograms() }
                .map(this::indexByModelId)
                .doOnSuccess { activeUserPrograms -> logger.debug("[UNDERWAY SYNC] Number of current UserPrograms: ${activeUserPrograms.size}") }
                .flatMap { activeUserPrograms: Map<String, UserProgram> ->
                    Single.zip(
                            fetchDistantPlans(activeUserPrograms)
                                    .compose(RxUtils.MapZipResultTransformer()),
                            fetchLocalPlans(activeUserPrograms)
                                    .compose(RxUtils.MapZipResultTransformer()),
                            BiFunction<RxUtils.RxZipResult<List<ProgramPlanResult>>, RxUtils.RxZipResult<List<ProgramPlanResult.Valid>>, PlanCompareResult> { distant, local ->
                                PlanCompareResult.comparePlans(distant.orThrow, local.orThrow)
                            }
                    )
                }
                .retryWhen(RxUtils.RetryWithDelay(2, 1L, TimeUnit.SECONDS))
                .flatMap { this.excludeUnpublishedPlans(it) }
                .flatMapCompletable { compared: PlanCompareResult ->
                    updateRemotePlans(compared)
                            .andThen(savePlansToStorage(compared))
                            .andThen(stopPlans(compared))
                            .andThen(deleteInvalidPlans(compared))
                }
                .compose(createSyncTransformer())
                .subscribeOn(schedulers.io)
    }

    /**
     * Applies global state to the process of plan synchronization.
     */
    private fun createSyncTransformer(): CompletableTransformer = CompletableTransformer { upsource: Completable ->
        upsource.doOnSubscribe {
            logger.info("[UNDERWAY SYNC] Start refresh plan storage")
            // Set on subscribe, so loading() reports true for the whole run.
            progressSubject.onNext(true)
        }.doFinally {
            logger.info("[UNDERWAY SYNC] Finish refresh plan storage")

            // doFinally also runs on error and on disposal, so a cancelled or failed run still
            // puts progress back to false, and save() depends on that.
            progressSubject.onNext(false)

            // Requested after every run ends, whatever the outcome.
            cacheUpdater.requestUpdate(DeletionScope.PROGRAMS_UNDERWAY)
        }.doOnComplete {
            // Set only on normal completion, so a failed or cancelled run leaves the flag false
            // and the next setOption does a full sync.
            plansSynced.set(true)
        }
    }

    private fun stopPlans(compared: PlanCompareResult): Completable {
        // fromCallable defers toStopPlans until this step is subscribed, after the earlier andThen
        // steps have finished.
        return Single.fromCallable(compared::toStopPlans)
            .flatMapCompletable { plans ->
                if (plans.isEmpty()) {
                    logger.trace("[UNDERWAY SYNC] No postponed plans to delete")

                    Completable.complete()
                } else {
                    logger.info("[UNDERWAY SYNC] Trying to delete {} postponed plans?", plans.size)

                    programPlanSyncGateway.deletePlans(plans.map { it.plan })
                }
            }
    }

    /**
     * Any local fetch error becomes an empty list, so the comparison proceeds as if nothing were
     * stored locally.
     */
    private fun fetchLocalPlans(activeUserPrograms: Map<String, UserProgram>): Single<List<ProgramPlanResult.Valid>> = programPlanSyncGateway
            .fetchLocalPlans(activeUserPrograms)
            .onErrorReturn { emptyList() }

    /**
     * No error fallback here, unlike fetchLocalPlans.
     */
    private fun fetchDistantPlans(activeUserPrograms: Map<String, UserProgram>): Single<List<ProgramPlanResult>> = programPlanSyncGateway
            .fetchRemotePlans(activeUserPrograms)

    /**
     * The first user program per modelId wins, and later ones are only recorded. For example,
     * [(id=a, m1), (id=b, m1)] gives {m1=a} and reports "id=b, modelId=m1" once. An empty input
     * gives an empty map and no report. Duplicates never fail the sync.
     */
    private fun indexByModelId(userPrograms: List<UserProgram>): Map<String, UserProgram> {
        val index: MutableMap<String, UserProgram> = mutableMapOf()
        val duplicates: MutableList<String> = mutableListOf()

        userPrograms
                .forEach { userProgram ->
                    index
                            .let {
                                when(it.contains(userProgram.modelId)) {

                                    true -> duplicates.add("id=${userProgram.id}, modelId=${userProgram.modelId}")

                                    else -> it[userProgram.modelId] = userProgram
                                }
                            }
                }

        return index.apply {
            if (duplicates.isNotEmpty()) {
                crashReportGateway.logError("Duplicated UserPrograms: ${duplicates.joinToString(";")}",
                        IllegalArgumentException("The same DCM program associated with several active UserPrograms"))
            }
        }
    }

    /**
     * flatMapCompletable subscribes to the updates without ordering them and completes when all
     * finish; an empty list completes at once.
     */
    private fun updateLocalProgramStates(states: List<Pair<String, ItemStatus>>): Completable =
            Flowable
                    .fromIterable(states)
                    .flatMapCompletable { (moduleId, status) -> programGateway.updateProgramState(moduleId, status) }

    /**
     * Plans that have a token pass through unchanged, and those without one go through
     * startPostponedProgram. All results are collected and saved in one savePlans call.
     * flatMapSingle merges results, so their order can differ from the input.
     */
    private fun updateUserStateWithPlans(plans: List<ProgramPlan>): Completable =
            Observable
                    .fromIterable(plans)
                    .flatMapSingle { plan ->
                        logger.debug("[UNDERWAY SYNC] Program plan(${plan.programId}) has a token: ${plan.token}")
                        plan.token
                                ?.let { Single.just(plan) }
                                ?: startPostponedProgram(plan)
                    }
                    .toList()
                    .flatMapCompletable { planTokenMapPairs -> programPlanSyncGateway.savePlans(planTokenMapPairs) }

    /**
     * Local invalid plans are cancelled by program id. Each invalid remote plan is reported and
     * its user program deleted by token.
     */
    private fun deleteInvalidPlans(compared: PlanCompareResult): Completable {
        val localPlans = Observable
                .fromIterable(compared.invalidLocalPlans)
                .flatMapCompletable { planGateway.cancelPlan(it.programId) }

        // These deletions and their crash reports are assembled at call time, and the reports are
        // written before anything is subscribed.
        val remotePlans = mutableListOf<Completable>()
        compared.invalidRemotePlans
                .forEach {
                    crashReportGateway.logError("Found invalid remote plan(id=${it.token}, modelId=${it.programId})", it.reason)

                    remotePlans.add(userProgramsGateway.deleteUserProgram(it.token))
                }

        // All local cancellations complete before the remote deletions start; the remote deletions
        // then run merged, not one by one.
        return localPlans.andThen(Completable.merge(remotePlans))
    }

    /**
     * Updates local program states from the catalog and collects the plans whose program
     * is missing there or deleted.
     */
    private fun excludeUnpublishedPlans(compared: PlanCompareResult): Single<PlanCompareResult> {
        // Asks the catalog once, in the default locale, for every valid plan's program id, then
        // keys the result as modelId to state.
        return coachingCatalogFetcher
                .getModelsInfo(Locale.getDefault(), compared.getAllValidPlans().map(ProgramPlanResult.Valid::programId))
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.computation)
                .map { programs -> programs.associateBy({ it.modelId }, { it.state }) }
                .flatMap { programsStates ->
                    // Programs unknown to the catalog are treated as deleted
                    updateLocalProgramStates(compared.plansToUpdateState
                            .map { it.programId to (programsStates[it.programId] ?: ItemStatus.DELETE) })
                            .observeOn(schedulers.computation)
                            .andThen(Single.fromCallable {
                                // A plan counts as unpublished when the catalog omits its program
                                // or reports DELETE. For example, states {p1=other status,
                                // p2=DELETE} with plans p1, p2 and p3 mark p2 and p3.
                                val unpublishedPlans = compared.getAllValidPlans()
                                        .filter { plan ->
                                            when (programsStates[plan.programId]) {
                                                null, ItemStatus.DELETE -> true
                                                else -> false
                                            }
                                        }
                                logger.debug("[UNDERWAY SYNC] Number of unpublished plans: ${unpublishedPlans.size}")
                                compared.withUnpublishedPlans(unpublishedPlans)
                            })
                }
    }

    /**
     * Loads program in the case if it is not stored.
     */
    private fun fetchProgram(programId: String): Single<Program> = programInteractor.getProgram(programId)
            .flatMap { programWrapper ->
                if (programWrapper.isPresent) {
                    // A program already held by the program source is used without calling the
                    // catalog.
                    Single.just(programWrapper.get())
                } else {
                    // Otherwise the catalog copy is used. A deleted one becomes an
                    // IllegalStateException, which storePlanWithProgram passes to the error
                    // classifier.
                    coachingCatalogFetcher
                            .getModelDetails(programId, Locale.getDefault())
                            .flatMap { program ->
                                if (program.state == ItemStatus.DELETE)
                                    Single.error(IllegalStateException("Trying to load a deleted program during synchronization!"))
                                else
                                    Single.just(program)
                            }
                }
            }

    /**
     * V1 plans are always stored, V2 plans only with a token.
     */
    private fun isStorable(wrapper: ProgramPlanResult.Valid): Boolean = when (wrapper.formatVersion) {
        FormatVersion.V1 -> true
        FormatVersion.V2 -> wrapper.plan.token != null
    }

    private fun updateRemotePlans(compared: PlanCompareResult): Completable {
        val plans = compared.remotePlansThatMustBeSaved
        // The extra filter pass only runs when debug logging is on.
        if (logger.isDebugEnabled) {
            val filtered = plans.filter { plan -> !isStorable(plan) }
            logger.debug("[UNDERWAY SYNC] filtrated ${filtered.size} plans without tokens")
        }

        // Only plans passing isStorable are written; if none are left, the step completes without
        // refreshing notifications.
        val remotePlansWithTokens = plans.filter { isStorable(it) }
        return if (remotePlansWithTokens.isEmpty()) {

            logger.info("[UNDERWAY SYNC] No new info from remote")

            Completable.complete()
        } else {
            logger.info("[UNDERWAY SYNC] New remote plans detected: ${remotePlansWithTokens.size}")

            // Notifications are refreshed once before storing. concat then stores the plans one at
            // a time in list order.
            Completable.fromAction {
                coachingNotificationInteractor.refreshNotifications()
            }
                    .andThen(
                            remotePlansWithTokens.map { storePlanWithProgram(it.plan) }
                                    .let { Completable.concat(it) }
                    )
        }
    }

    /**
     * If a label exists for the program, only the plan is saved. Otherwise the program is fetched
     * and stored together with the plan. Each plan's error goes to the classifier on its own.
     */
    private fun storePlanWithProgram(plan: ProgramPlan): Completable =
            programGateway.hasLabel(plan.programId)
                    .flatMapCompletable { isProgramStored ->
                        if (isProgramStored) {
                            planGateway.savePlan(plan)
                        } else {
                            fetchProgram(plan.programId)
                                    .flatMapCompletable { program -> planGateway.updatePlan(program, plan) }
                        }
                    }
                    .onErrorResumeNext { error -> errorClassifier.handleCompletableError(error, "storePlanWithProgram(${plan.programId}") }

    /**
     * With full=false after a completed sync, only the locally stored plans are refreshed;
     * full=true or no completed sync yet runs synchronize(). Each call starts its own
     * subscription, even while another run is active.
     */
    override fun setOption(source: String, full: Boolean) {
        logger.debug("[UNDERWAY SYNC] Trigger program plans synchronization: source=$source, full=$full")
        val sync = if (!full && plansSynced.get()) {
            planGateway.fetchAllPlans()
                    .flatMapCompletable { plans -> updateUserStateWithPlans(plans) }
        } else {
            synchronize()
        }
        // The observer removes itself from disposables on either terminal event, so the set only
        // holds runs still in progress.
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                disposables.delete(this)
            }

            override fun onError(e: Throwable) {
                disposables.delete(this)
                crashReportGateway.log("ProgramPlanSyncInteractor::triggerPlanSynchronization: unable to sync plan from $source and full = $full: $e")

                // Failures are logged to crash reports and then published to errors() subscribers.
                errorsSubject.onNext(e)
            }
        }
        // Added before subscribing, so a cancel() issued during subscription still reaches this
        // run.
        disposables.add(observer)
        sync.subscribe(observer)
    }

    /**
     * LATEST keeps only the newest state under backpressure, and distinctUntilChanged drops
     * repeats such as two false values in a row.
     */
    override fun loading(): Flowable<Boolean> = progressSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    override fun errors(): Flowable<Throwable> = errorsSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Deferred until subscribed. Clearing disposes each active run, and through doFinally that
     * pushes progress back to false.
     */
    override fun cancel(): Completable = Completable.fromAction {
        disposables.clear()
        logger.info("Stop loading")
    }

    /**
     * Only the light path of setOption reads this flag, so the next setOption call runs a full
     * sync even with full=false.
     */
    override fun refresh() = plansSynced.set(false)

    /**
     * plansSynced is read when save() is called. If it is false, the result waits for the first
     * false from loading(). The subject replays its current value, so it completes at once when no
     * run is in progress.
     */
    override fun save(): Completable = if (plansSynced.get()) {
        Completable.complete()
    } else {
        loading()
                .filter { !it }
                .take(1)
                .flatMapCompletable { Completable.complete() }
    }
}
