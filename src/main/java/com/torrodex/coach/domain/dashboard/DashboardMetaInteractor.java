/*
 * Keeps the dashboard's per-session state: general session data loaded once, and a sync snapshot
 * of sport id, local id and remote id that is updated one field at a time. init asks the meta
 * pre-processor for the data and hands the result to initWith, which stores it and pushes true
 * into a BehaviorSubject; a failed load pushes false instead. waitForInitialization listens to
 * that subject and then defers to the processing interactor for the activity. getGeneralData works
 * only after initialization, while getState returns whatever is stored, including null general
 * data.
 */
package com.torrodex.coach.domain.dashboard;

import com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardMetaInteractor {

    private static final String TAG = "DashboardMetaInteractor";

    private final DashboardActivityProcessingInteractor processing;
    private final ActivityMetaPreProcessor metaPreProcessor;

    /**
     * Initialization flag: it starts false, becomes true in initWith, and is set back to false
     * when loading fails, which also ends pending waits with an error.
     */
    private final BehaviorSubject<Boolean> initializedSubject = BehaviorSubject.createDefault(false);

    private final AtomicReference<DashboardSessionData> generalData = new AtomicReference<>();
    /**
     * Starts as a placeholder snapshot with sportId -1 and no remote id; each save method below
     * replaces the whole snapshot and copies over the two fields it does not change.
     */
    private final AtomicReference<DashboardSessionSyncData> syncData = new AtomicReference<>(new DashboardSessionSyncData(-1, "", null));

    private static final Logger log = LoggerFactory.getLogger(TAG);

    @Inject
    public DashboardMetaInteractor(
            DashboardActivityProcessingInteractor processing,
            ActivityMetaPreProcessor metaPreProcessor) {
        log.warn("created!");
        this.processing = processing;
        this.metaPreProcessor = metaPreProcessor;
    }


    public void saveSportId(int sportId) {
        DashboardSessionSyncData current = syncData.get();
        syncData.set(new DashboardSessionSyncData(sportId, current.localId, current.distantId));
    }

    public void saveLocalId(String localId) {
        DashboardSessionSyncData current = syncData.get();
        syncData.set(new DashboardSessionSyncData(current.sportId, localId, current.distantId));
    }

    public void saveRemoteId(String remoteId) {
        DashboardSessionSyncData current = syncData.get();
        syncData.set(new DashboardSessionSyncData(current.sportId, current.localId, remoteId));
    }

    public DashboardSessionData getGeneralData() {
        DashboardSessionData output = generalData.get();

        if (output == null) {
            throw new IllegalStateException("interactor wasn't initialized");
        } else {
            return output;
        }
    }

    public DashboardSessionSyncData getSyncData() {
        return syncData.get();
    }

    /**
     * Deferred so the flag is read at subscription rather than when the Completable is built; once
     * initialized, later subscriptions complete without loading again.
     */
    public Completable init() {
        return Completable.defer(() -> {

            if (initializedSubject.getValue()) {
                return Completable.complete();
            }

            return metaPreProcessor.initialize()
                    .doOnSuccess(this::initWith)
                    .doOnError(err -> initializedSubject.onNext(false))
                    .ignoreElement();
        });
    }

    /**
     * Emits the activity from the processing interactor only after initialization succeeds; a
     * failed load surfaces as IllegalStateException instead.
     */
    public Single<DCActivity> waitForInitialization() {
        return Single.defer(() -> {

            if (!initializedSubject.getValue()) {
                // The replayed current value is kept only if it is true; otherwise this waits for the
                // next push: true after loading, false after an error.
                AtomicBoolean first = new AtomicBoolean(true);
                return initializedSubject.filter(v -> !first.getAndSet(false) || v).firstOrError();
            }

            return Single.just(true);
        })
                .map(init -> {
                    if (!init) {
                        throw new IllegalStateException("Error during initialization");
                    }
                    return true;
                })
                .ignoreElement()
                .andThen(processing.waitForActivity());
    }

    /**
     * The data is stored before true is pushed, so a waiter woken by the subject already finds
     * getGeneralData populated.
     */
    public void initWith(DashboardSessionData generalData) {
        this.generalData.set(generalData);
        initializedSubject.onNext(true);
    }

    /**
     * Replaces the sync snapshot and leaves the initialization flag untouched.
     */
    public void initWith(DashboardSessionSyncData data) {
        this.syncData.set(data);
    }

    public Pair<DashboardSessionData, DashboardSessionSyncData> getState() {
        return Pair.of(generalData.get(), syncData.get());
    }

}
