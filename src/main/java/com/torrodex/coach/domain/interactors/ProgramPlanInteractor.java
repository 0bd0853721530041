/*
 * Keeps program plans in step between the device database and the server, and exposes the sync's
 * progress and errors as streams. synchronize fetches plan history for an authorized user and
 * reads remote and local plans. It then compares them, stores new remote plans locally, pushes
 * local changes and the full valid list to the server, and clears postponed plans, in that order.
 * Starting or stopping a program changes the plan first and then runs a sync. Subscriptions are
 * added to a shared CompositeDisposable so stopLoading can cancel in-flight work, while the
 * progress subject and completed-once flag are shared by the sync, its observers and
 * waitForInitialSync.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory;
import com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi;
import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig;
import com.torrodex.coach.domain.entities.coaching.program.history.ProgramPlanHistoryEntry;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWrapper;
import com.torrodex.coach.domain.error.ProgramNotStoredException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanSyncGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.CacheUpdateEvent;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.domain.planification.PlanCompareResult;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles plans synchronization over all local and remote sources
 */

public class ProgramPlanInteractor {

    /**
     * TAG names both the logger and the ErrorHandlingHelper built in the constructor.
     */
    private static final String TAG = "ProgramPlanInteractor";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    private final AnalyticsInteractor analytics;
    private final UserStateInteractor userInteractor;
    private final ProgramPlanSyncGatewayApi planSyncGateway;
    private final ProgramPlanGatewayApi planGateway;
    private final ProgramGatewayApi programGateway;
    private final DistantActivityRepositoryApi distantActivityGateway;
    private final LocalProgramInteractor localProgramInteractor;
    private final CoachingProgramInteractor programInteractor;
    private final PersonalizedCacheUpdater cacheUpdater;
    private final CoachingNotificationInteractor notificationProcessor;
    private final SchedulersWrapper schedulers;
    private final ErrorHandlingHelper errorHandling;

    /**
     * Starts at false, so a new observer immediately sees an idle state; trackProgress sets it to
     * true when a sync is subscribed and back to false when that sync ends for any reason.
     */
    private final BehaviorSubject<Boolean> updateProgress = BehaviorSubject.createDefault(false);
    /**
     * Hot stream of sync failures: subscribers only receive errors raised after they subscribe,
     * and nothing is replayed.
     */
    private final PublishSubject<Throwable> updateErrors = PublishSubject.create();
    /**
     * Set to true by trackProgress when a sync completes, or set directly through
     * setSyncCompletedOnceForUser; waitForInitialSync reads it to finish at once.
     */
    private final AtomicBoolean syncCompletedOnceForUser = new AtomicBoolean(false);
    /**
     * Collects the subscriptions registered through doOnSubscribe so stopLoading can dispose them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProgramPlanInteractor(AnalyticsInteractor analytics, UserStateInteractor userInteractor,
                                 ProgramPlanSyncGatewayApi planSyncGateway, ProgramPlanGatewayApi planGateway,
                                 ProgramGatewayApi programGateway, DistantActivityRepositoryApi distantActivityGateway, CoachingProgramInteractor programInteractor, LocalProgramInteractor localProgramInteractor, PersonalizedCacheUpdater cacheUpdater, CoachingNotificationInteractor notificationProcessor, ErrorClassifierApi errorClassifier, SchedulersWrapper schedulers) {
        this.analytics = analytics;
        this.userInteractor = userInteractor;
        this.planSyncGateway = planSyncGateway;
        this.planGateway = planGateway;
        this.programGateway = programGateway;
        this.distantActivityGateway = distantActivityGateway;
        this.localProgramInteractor = localProgramInteractor;
        this.programInteractor = programInteractor;
        this.cacheUpdater = cacheUpdater;
        this.notificationProcessor = notificationProcessor;
        this.schedulers = schedulers;
        // The helper is built here from TAG and the injected classifier rather than injected
        // itself.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    public Completable start(Program program, ProgramPlanConfig planConfig) {
        // The sync after a successful start is fire-and-forget, so its failures go to
        // observeErrors and not to this Completable. Errors from startProgram are replaced by
        // whatever errorHandling.resumeCompletable returns.
        return planGateway.startProgram(program, planConfig)
                .doOnComplete(() -> triggerPlanSynchronization("start(" + program.getTitle() + ")"))
                .doOnSubscribe(disposables::add)
                .onErrorResumeNext(error -> errorHandling.resumeCompletable(error, "start(%s, %s)", program, planConfig));
    }

    public void triggerPlanSynchronization(String reason) {
        // The subscription is kept in disposables so stopLoading can cancel it, and anything that
        // still reaches the error callback is forwarded to updateErrors.
        disposables.add(synchronize(reason).subscribe(RxUtils.emptyAction(), updateErrors::onNext));
    }

    /**
     * Runs one full sync that completes rather than errors: failures from any step are pushed to
     * updateErrors and then turned into completion by onErrorComplete. Because trackProgress is
     * applied after that, a failed sync still sets syncCompletedOnceForUser, and progress returns
     * to false either way. The reason string is only logged. Work runs on the async scheduler and
     * results arrive on the main one. The cache update event fires in doFinally, so it is sent on
     * success, failure or disposal.
     */
    public Completable synchronize(String reason) {
        // The remote and local reads are zipped into one PlanCompareResult, and retryWhen
        // resubscribes everything above it on error, including the history fetch, but none of the
        // save steps below. The saves then run in a fixed order: remote plans into the database,
        // local changes to the server, then postponed plans deleted. Each step passes the same
        // compare result along through toSingleDefault.
        return userInteractor.continueIfAuthorized(planSyncGateway::fetchPlanHistory)
                .doOnSubscribe(d -> log.warn("[UNDERWAY SYNC] started by {}!", reason))
                .flatMap(historyEntries -> fetchServerPlans(historyEntries)
                        .compose(new RxUtils.MapZipResultTransformer<>())
                        .zipWith(fetchDatabasePlans(historyEntries)
                                        .compose(new RxUtils.MapZipResultTransformer<>()),
                                (remotePlansResult, localPlansResult) ->
                                        PlanCompareResult.compare(remotePlansResult.getOrThrow(), localPlansResult.getOrThrow())))
                .retryWhen(new RxUtils.RetryWithDelay(2, 1L, TimeUnit.SECONDS))
                .flatMap(compareResult -> savePlansToDatabase(compareResult).toSingleDefault(compareResult))
                .flatMap(compareResult -> savePlansToServer(compareResult).toSingleDefault(compareResult))
                .flatMap(compareResult -> deletePostponed(compareResult).toSingleDefault(compareResult)).ignoreElement()
                .doOnError(updateErrors::onNext)
                .onErrorComplete()
                .compose(trackProgress())
                .doFinally(() -> cacheUpdater.update(CacheUpdateEvent.PROGRAMS_UNDERWAY))
                .subscribeOn(schedulers.getAsync())
                .doOnSubscribe(disposables::add)
                .observeOn(schedulers.getMain());
    }

    /**
     * Stops the stored plan for id and drops the local plan cache. It then logs a finished event
     * when successful is true, otherwise a deleted event, and finally syncs with id as the reason.
     * The sync swallows its own errors, so an error reaching errorHandling here comes from loading
     * or stopping the plan.
     */
    public Completable stop(String id, String title, int progress, boolean successful) {
        return planGateway.getProgramPlan(id)
                .flatMapCompletable(plan -> planGateway.stopProgram(plan, true))
                .doOnComplete(localProgramInteractor::invalidatePlanCache)
                .doOnComplete(() -> analytics.triggerEvent(
                        successful ?
                                AnalyticsEventFactory.Program.finished(id, title, progress) :
                                AnalyticsEventFactory.Program.deleted(id, title, progress))
                )
                .andThen(synchronize(id))
                .doOnSubscribe(disposables::add)
                .onErrorResumeNext(t -> errorHandling.resumeCompletable(t, "stop(%s)", id));
    }

    /**
     * Observes errors raised during plan synchronization
     */
    public Flowable<Throwable> observeErrors() {
        // LATEST keeps only the newest error for a subscriber that falls behind.
        return updateErrors.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Observes plans update progress: emits "true" while a synchronization is running
     */
    public Flowable<Boolean> observeProgress() {
        // The subject holds a current value, so a new subscriber gets it at once;
        // distinctUntilChanged drops repeats such as false after false.
        return updateProgress.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged();
    }

    public void setSyncCompletedOnceForUser(Boolean syncCompletedOnceForUser) {
        // A null argument throws NullPointerException when it is unboxed for set.
        this.syncCompletedOnceForUser.set(syncCompletedOnceForUser);
    }

    /**
     * Waits until a synchronization has completed at least once for the current user.
     */
    public Completable waitForInitialSync() {
        // defer reads the flag at subscription time, not when this method is called.
        return Completable.defer(() -> {
            if (syncCompletedOnceForUser.get()) {
                return Completable.complete();
            }
            // The subject replays its current value, so if no sync is running the first item is
            // false and this completes immediately, even if no sync has ever run.
            return observeProgress()
                    .filter(progress -> !progress)
                    .take(1)
                    .flatMapCompletable(v -> Completable.complete());
        }).doOnSubscribe(disposables::add);
    }

    public Single<Boolean> isProgramStored(String programId) {
        return planGateway.isStored(programId);
    }

    public Single<Boolean> hasProgramBeenStarted(String id) {
        // Counts done activities for the program's session ids, and any count above zero means
        // started: 3 gives true, 0 gives false. An error in either call yields false.
        return planSyncGateway.getSessionIdsForProgram(id)
                .flatMap(distantActivityGateway::loadActivitiesDoneCount)
                .map(counter -> counter > 0)
                .doOnSubscribe(disposables::add)
                .onErrorReturnItem(false);
    }

    public Completable stopLoading() {
        return Completable.fromAction(() -> {
            // clear disposes every tracked subscription but, unlike dispose, leaves the container
            // usable for later subscriptions.
            disposables.clear();
            log.info("[LOGOUT] stopLoading");
        });
    }

    private Single<List<ProgramPlanWrapper>> fetchDatabasePlans(List<ProgramPlanHistoryEntry> historyEntries) {
        // Each local plan is wrapped with 2 as the second argument. A failed local read becomes an
        // empty list, so the comparison proceeds as if nothing were stored locally and never
        // triggers the retry.
        return planSyncGateway.fetchValidLocalPlans(historyEntries)
                .map(plans -> LambdaUtils.map(plans, plan -> new ProgramPlanWrapper(plan, 2)))
                .doOnSubscribe(disposables::add)
                .onErrorReturn(ignored -> Collections.emptyList());
    }

    private Single<List<ProgramPlanWrapper>> fetchServerPlans(List<ProgramPlanHistoryEntry> historyEntries) {
        // A failed remote read is passed on, so it triggers the retry in synchronize.
        return planSyncGateway.fetchValidRemotePlans(historyEntries)
                .doOnSubscribe(disposables::add)
                .doOnError(error -> log.warn("[UNDERWAY SYNC] Remote plans fetch failed", error));
    }

    private Completable deletePostponed(PlanCompareResult compareResult) {
        List<ProgramPlanWrapper> plansToDeleteLocally = compareResult.getToStopAndDelete();

        // An empty list skips the gateway call and completes at once.
        if (!plansToDeleteLocally.isEmpty()) {
            log.info("[UNDERWAY SYNC] Trying to delete {} postponed plans?", plansToDeleteLocally.size());
            // The plans are unwrapped before clearPlans, which receives true as its second
            // argument.
            return planSyncGateway.clearPlans(LambdaUtils.map(plansToDeleteLocally, ProgramPlanWrapper::getPlan), true)
                    .doOnSubscribe(disposables::add);
        }

        log.trace("[UNDERWAY SYNC] No postponed plans to delete");
        return Completable.complete();
    }

    private Completable savePlansToServer(PlanCompareResult compareResult) {
        // Every valid plan is posted as details, but only the local plans that must be sent are
        // updated one by one beforehand; the log reports the full valid count.
        List<ProgramPlanWrapper> plans = compareResult.getAllValid();
        List<ProgramPlanWrapper> plansToSend = compareResult.getLocalPlansThatMustBeSent();
        log.info("[UNDERWAY SYNC] Post all {} plans to plan storage", plans.size());

        // concatMapCompletable updates plans one at a time in list order and stops at the first
        // failure, in which case postProgramPlanDetails is never called.
        return Observable.fromIterable(LambdaUtils.map(plansToSend, ProgramPlanWrapper::getPlan))
                .concatMapCompletable(planGateway::updateProgram)
                .andThen(planSyncGateway.postProgramPlanDetails(LambdaUtils.map(plans, ProgramPlanWrapper::getPlan)))
                .doOnSubscribe(disposables::add);
    }

    /**
     * Accepts a wrapper by format version: 1 always, 2 only with a non-null token, and anything
     * else is rejected with a warning, so version 3 returns false.
     */
    private boolean validate(ProgramPlanWrapper wrapper) {
        if (wrapper.getFormatVersion() == 1) {
            return true; // old plans are accepted even without tokens
        }
        if (wrapper.getFormatVersion() == 2) {
            return wrapper.getPlan().getToken() != null;
        }

        log.warn("Current app version doesn't support plan versions of {}", wrapper.getFormatVersion());
        return false;
    }

    private Completable savePlansToDatabase(PlanCompareResult compare) {
        List<ProgramPlanWrapper> nonFilteredPlans = compare.getRemotePlansThatMustBeSaved();

        // The dropped count is computed only when debug logging is on; the filter runs again below
        // to pick the plans actually stored.
        if (log.isDebugEnabled()) {
            List<ProgramPlanWrapper> filtratedPlans = LambdaUtils.filterNot(nonFilteredPlans, this::validate);
            int droppedPlans = filtratedPlans.size();
            log.debug("[UNDERWAY SYNC] filtrated {} plans without tokens", droppedPlans);
        }

        List<ProgramPlanWrapper> plansToStore = LambdaUtils.filter(nonFilteredPlans, this::validate);

        // When nothing passes validation, no store runs and notifications are not refreshed.
        if (plansToStore.isEmpty()) {
            log.info("[UNDERWAY SYNC] No new info from remote");
            return Completable.complete();
        }
        log.info("[UNDERWAY SYNC] New remote plans detected: {}", plansToStore.size());
        // Completable.concat stores plans strictly one after another, and notifications are
        // refreshed once, only after all of them complete.
        return Completable.concat(LambdaUtils.map(plansToStore, wrapper -> storePlanWithProgram(wrapper.getPlan())))
                .doOnComplete(notificationProcessor::refreshNotifications)
                .doOnSubscribe(disposables::add);
    }

    /**
     * Stores the plan with its program, loading the program through the program interactor when it isn't stored locally
     */
    private Completable storePlanWithProgram(ProgramPlan plan) {
        // The program is read locally first, and only ProgramNotStoredException falls back to
        // programInteractor while other errors pass through. The plan is then stored together with
        // the resolved program.
        return programGateway.getProgram(plan.getProgramId())
                .onErrorResumeNext(error -> error instanceof ProgramNotStoredException ?
                        programInteractor.getProgram(plan.getProgramId()) :
                        Single.error(error))
                .flatMapCompletable(program -> planGateway.storeProgramAndPlan(program, plan))
                .doOnSubscribe(disposables::add)
                .onErrorResumeNext(error -> errorHandling.resumeCompletable(error, "storePlanWithProgram(%s)", plan.getProgramId()));
    }

    private CompletableTransformer trackProgress() {
        // Sets true on subscribe and false in doFinally, so progress resets on completion, error
        // and disposal; the completed-once flag is set only on completion.
        return plansOperation -> plansOperation
                .doOnSubscribe(d -> updateProgress.onNext(true))
                .doFinally(() -> updateProgress.onNext(false))
                .doOnComplete(() -> syncCompletedOnceForUser.set(true))
                .doOnSubscribe(disposables::add);
    }

}
