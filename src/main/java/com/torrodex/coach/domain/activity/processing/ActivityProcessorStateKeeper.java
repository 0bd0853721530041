/*
 * Holds the single in-memory activity of a session and its dashboard metadata, and exposes state,
 * status, coaching and error values as BehaviorSubject streams of PrimitiveWrapper, with empty or
 * null wrappers filtered out for observers. initialize and initializeWithMetaData may arrive in
 * either order; whichever comes second merges training data into the activity as coaching meta.
 * mutateState is the path for changing the activity: it is synchronized, optionally saves a soft
 * copy, and turns exceptions into UNEXPECTED errors. release empties every stream and resets the
 * one-time analytics flag.
 */
package com.torrodex.coach.domain.activity.processing;

import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter;
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError;
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.activity.DCCoachingMeta;
import com.torrodex.coach.domain.entities.coaching.ProgramSessionData;
import com.torrodex.coach.domain.entities.coaching.SimpleSessionData;
import com.torrodex.coach.domain.entities.coaching.TrainingData;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.entities.sensor.HrSensor;
import com.torrodex.coach.domain.entities.simple.SimpleActivity;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityProcessorStateKeeper {

    private static final String TAG = "ActivityProcessorState";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    private DashboardSessionData metaData;

    private SimpleActivity state;

    /**
     * Ensures the session-started analytics event fires at most once between releases.
     */
    private final AtomicBoolean sessionWasStartedOnceAnalyticsFlag = new AtomicBoolean(false);

    private final BehaviorSubject<PrimitiveWrapper<SimpleActivity>> stateSubject = BehaviorSubject.create();

    private final BehaviorSubject<PrimitiveWrapper<Boolean>> coachingFeedbackSubject = BehaviorSubject.create();

    private final BehaviorSubject<PrimitiveWrapper<DCActivityStatus>> statusSubject = BehaviorSubject.create();

    /**
     * Starts with a null wrapper, so hasValue is true from the beginning, but observeErrors
     * filters it out.
     */
    private final BehaviorSubject<PrimitiveWrapper<ActivityProcessorError>> errorsSubject = BehaviorSubject.createDefault(new PrimitiveWrapper<>(null));

    private final LocalActivityRepositoryApi store;

    private final AnalyticsInteractor analytics;

    @Inject
    public ActivityProcessorStateKeeper(LocalActivityRepositoryApi store, AnalyticsInteractor analytics) {
        this.store = store;
        this.analytics = analytics;
    }

    /**
     * Returns the held object itself, or null before initialize and after release.
     */
    public DCActivity getActivity() {
        return state;
    }

    /**
     * Keeps the caller's object and does not copy it. Publishing the status also fires the start
     * analytics event if metadata is already present.
     */
    public void initialize(SimpleActivity state, Boolean hrSensorConnected, HrSensor sensor) {
        log.info("initialize with activity {}", state.getId());
        this.state = state;
        stateSubject.onNext(new PrimitiveWrapper<>(state));
        updateStatus(state.getStatus(), hrSensorConnected, sensor);
        mergeInitializationData();
    }

    public void initializeWithMetaData(DashboardSessionData metaData) {
        log.info("initialize with session meta data {}", metaData);
        this.metaData = metaData;
        mergeInitializationData();
    }

    /**
     * After this, waitFor waits for the next initialize, because filterNotNull drops the empty
     * state that was emitted.
     */
    public void release() {
        state = null;
        metaData = null;
        stateSubject.onNext(PrimitiveWrapper.empty());
        coachingFeedbackSubject.onNext(PrimitiveWrapper.empty());
        statusSubject.onNext(PrimitiveWrapper.empty());
        errorsSubject.onNext(PrimitiveWrapper.empty());
        sessionWasStartedOnceAnalyticsFlag.set(false);
    }

    /**
     * Completes with the first non-null state; a state already held is delivered at once, since a
     * BehaviorSubject replays its latest value.
     */
    public Single<DCActivity> waitFor() {
        return stateSubject
                .toFlowable(BackpressureStrategy.LATEST).hide()
                .compose(RxUtils.filterNotNull())
                .firstOrError()
                .cast(DCActivity.class);
    }

    public Flowable<Boolean> observeCoaching() {
        return coachingFeedbackSubject
                .toFlowable(BackpressureStrategy.LATEST).hide()
                .compose(RxUtils.filterNotNull());
    }

    public Flowable<DCActivityStatus> observeStatus() {
        return statusSubject
                .toFlowable(BackpressureStrategy.LATEST).hide()
                .compose(RxUtils.filterNotNull());
    }

    public Flowable<ActivityProcessorError> observeErrors() {
        return errorsSubject
                .toFlowable(BackpressureStrategy.LATEST).hide()
                .compose(RxUtils.filterNotNull());
    }

    /**
     * Does nothing when no activity is held. With persist true the save blocks the calling thread.
     * Any exception, including a failed save, is published as an error and never thrown to the
     * caller.
     */
    public void mutateState(boolean persist, Consumer<SimpleActivity> consumer) {
        try {
            if (state == null) return;
            synchronized (this) {
                consumer.accept(state);
                if (persist) {
                    store.save(SimpleActivityConverter.softCopyOf(state)).blockingGet();
                }
            }
        } catch (Exception e) {
            notifyError(new ActivityProcessorError(
                    e,
                    ActivityProcessorError.Type.UNEXPECTED,
                    "MUTATE STATE"
            ));
        }
    }

    public boolean wasStartedPreviously() {
        return sessionWasStartedOnceAnalyticsFlag.get();
    }

    public void updateStatus(DCActivityStatus status, Boolean hrSensorConnected, HrSensor sensor) {
        registerActivityAnalytics(status, hrSensorConnected, sensor);
        statusSubject.onNext(new PrimitiveWrapper<>(status));
    }

    public void updateSport(int sportId) {
        analytics.triggerEvent(AnalyticsEventFactory.Session.sportUpdate(sportId));
    }

    public void notifyError(ActivityProcessorError e) {
        errorsSubject.onNext(new PrimitiveWrapper<>(e));
    }

    private void registerActivityAnalytics(DCActivityStatus status, Boolean hrSensorConnected, HrSensor sensor) {
        // Analytics need both the published activity and the metadata; until both exist, no event
        // is sent and the flag is not touched.
        if (!stateSubject.hasValue()) return;

        SimpleActivity activity = stateSubject.getValue().getValue();
        DashboardSessionData metaData = this.metaData;

        if (activity == null || metaData == null) return;
        SportKey sport = SportKey.fromSportId(activity.getSportId());

        // Example: with the flag false, PAUSED leaves nowStarted false and sends nothing. STARTED
        // sets the flag and fires the event because wasStarted was false. Any later status keeps
        // the flag true, so the event does not repeat.
        boolean nowStarted = sessionWasStartedOnceAnalyticsFlag.get() || status == DCActivityStatus.STARTED;
        boolean wasStarted = sessionWasStartedOnceAnalyticsFlag.getAndSet(nowStarted);

        if (!wasStarted && nowStarted) {
            analytics.triggerEvent(AnalyticsEventFactory.Session.started(sport, metaData, hrSensorConnected, sensor));
        }
    }

    private void mergeInitializationData() {
        // Each guard returns early until both halves have arrived and training data is present.
        if (state == null) return;
        if (metaData == null) return;
        if (metaData.trainingData == null) return;

        final TrainingData data = metaData.trainingData;

        mutateState(true, activity -> {

            // A simple session takes precedence: return skips the program and personalized checks.
            SimpleSessionData simpleSession = data.getSimpleSession();
            if (simpleSession != null) {
                log.info("insert SimpleSession Coaching Data");
                activity.setCoachingMeta(new DCCoachingMeta(
                        simpleSession.getSessionId()
                ));
                coachingFeedbackSubject.onNext(PrimitiveWrapper.of(true));
                return;
            }

            ProgramSessionData program = data.getProgram();
            if (program != null) {
                log.info("insert ProgramSession Coaching Data");

                activity.setCoachingMeta(new DCCoachingMeta(
                        program.getProgramId(),
                        program.getProgramSessionId()
                ));
                coachingFeedbackSubject.onNext(PrimitiveWrapper.of(true));
            }

            // Personalized data enables coaching feedback only; it sets no coaching meta.
            if (data.getPersonalizedSessionData() != null) {
                coachingFeedbackSubject.onNext(PrimitiveWrapper.of(true));
            }
        });
    }
}
