/*
 * Tracks the dashboard's current session in two atomic holders, a SessionData stored by setStatus
 * and an immutable DashboardSessionSyncData replaced one field at a time, plus a BehaviorSubject
 * flag saying whether initialization has succeeded. saveSession defers to createInteractor. If the
 * flag is already true it completes at once; otherwise it runs the session repository's
 * observeData chain with setStatus and resetInitialization as its handlers. observeSessions waits
 * on the same flag, turns a false result into an IllegalStateException, and then continues with
 * the dashboard repository's waitForInitialization. getStatus works only after setStatus has
 * stored a session.
 */
package com.torrodex.coach.articles.dashboard11;

import com.torrodex.coach.domain.entities.coaching.program.history.SessionData;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.dashboard10.DashboardInteractor;
import io.reactivex.subjects.BehaviorSubject;
import com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import com.torrodex.coach.domain.utils.Pair;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardMetaInteractorImpl implements SessionStateHolder {

    private static final Logger LOG = LoggerFactory.getLogger("DashboardMetaInteractor");

    private final BehaviorSubject<Boolean> initializedSubject = BehaviorSubject.createDefault(false);
    /**
     * Starts with rowId -1 and a null distantId; each setter builds a new record from the current
     * one, so the two fields it does not set carry over.
     */
    private final AtomicReference<DashboardSessionSyncData> stateHolder = new AtomicReference<>(new DashboardSessionSyncData(-1, "", null));
    /**
     * Stays null until setStatus runs; getStatus throws while it is null, but getState returns it
     * as is.
     */
    private final AtomicReference<SessionData> interactorHolder = new AtomicReference<>();

    private final DashboardInteractor dashboardRepository;
    private final ActivityMetaPreProcessor sessionRepository;

    public DashboardMetaInteractorImpl(DashboardInteractor dashboardRepository, ActivityMetaPreProcessor sessionRepository) {
        super();
        LOG.warn("created!");
        this.dashboardRepository = dashboardRepository;
        this.sessionRepository = sessionRepository;
    }

    /**
     * Pushing false also releases any observeSessions call waiting on the subject, which then
     * fails through verifyInitialized; the next saveSession sees false and runs the load again.
     */
    private void resetInitialization(Throwable throwable) throws Exception {
        // clear initialized state for reinit in next call
        initializedSubject.onNext(false);
    }

    private CompletableSource createInteractor() throws Exception {
        // skip if already initialized
        if (initializedSubject.getValue()) {
            return Completable.complete();
        }
        final DashboardMetaInteractorImpl self = this;
        return sessionRepository.observeData()
                .x(self::setStatus)
                .u(self::resetInitialization)
                .J();
    }

    private SingleSource<Boolean> fetchInitializationStatus() throws Exception {
        if (!initializedSubject.getValue()) {
            // wait for single item in case of initialization
            final AtomicBoolean first = new AtomicBoolean(true);
            // The subject replays its current value on subscribe: the first item passes only if
            // true, and later items always pass. Example: with the flag false, the replayed false
            // is dropped and the next emission becomes the result, true from setStatus or false
            // from resetInitialization; if setStatus ran just before subscribing, the replayed
            // true is taken at once.
            return initializedSubject.filter(v -> !first.getAndSet(false) || v).firstOrError();
        }
        return Single.just(true);
    }

    private static Boolean verifyInitialized(Boolean status) throws Exception {
        if (!status) throw new IllegalStateException("Error during initialization");
        return Boolean.TRUE;
    }

    @Override
    public Single<DCActivity> observeSessions() {
        final DashboardMetaInteractorImpl self = this;
        // Deferring makes the flag check run at each subscription rather than when observeSessions
        // is called.
        return Single.defer(self::fetchInitializationStatus)
                .L(DashboardMetaInteractorImpl::verifyInitialized)
                .J()
                .i(dashboardRepository.waitForInitialization());
    }

    @Override
    public void setSessionId(String sessionId) {
        final DashboardSessionSyncData previousData = stateHolder.get();
        // Replaces localId with the given id and keeps rowId and distantId.
        stateHolder.set(new DashboardSessionSyncData(previousData.rowId, sessionId, previousData.distantId));
    }

    @Override
    public void setStatus(SessionData currentSession) {
        interactorHolder.set(currentSession);
        initializedSubject.onNext(Boolean.TRUE);
    }

    @Override
    public Completable saveSession() {
        final DashboardMetaInteractorImpl self = this;
        // Deferred so the already-initialized check runs at subscription; a Completable built
        // earlier still skips the load if setStatus has run since.
        return Completable.defer(self::createInteractor);
    }

    @Override
    public DashboardSessionSyncData getSessionData() {
        return stateHolder.get();
    }

    @Override
    public SessionData getStatus() {
        final SessionData currentData = interactorHolder.get();
        if (currentData == null) throw new IllegalStateException("interactor wasn't initialized");
        return currentData;
    }

    @Override
    public void setSessionData(DashboardSessionSyncData sessionData) {
        stateHolder.set(sessionData);
    }

    @Override
    public void setSessionName(String sessionName) {
        final DashboardSessionSyncData previousData = stateHolder.get();
        // The name goes into distantId, and resolveId prefers it over localId whenever it is
        // non-null.
        stateHolder.set(new DashboardSessionSyncData(previousData.rowId, previousData.localId, sessionName));
    }

    @Override
    public void setProgress(int progress) {
        final DashboardSessionSyncData previousData = stateHolder.get();
        // Progress is stored as rowId; DashboardSessionSyncData equality ignores rowId, so the new
        // record equals the old one.
        stateHolder.set(new DashboardSessionSyncData(progress, previousData.localId, previousData.distantId));
    }

    @Override
    public Pair<SessionData, DashboardSessionSyncData> getState() {
        // Unlike getStatus, this does not throw before setStatus; the first element is then null.
        return Pair.of(interactorHolder.get(), stateHolder.get());
    }

}
