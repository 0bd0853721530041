/*
 * Drives a manual session form in ADD or EDIT mode. Setters pass user edits to the keeper,
 * observers read session state and validity from the two publishers, and saving turns the session
 * into an activity that the activity provider stores locally. In EDIT mode the constructor starts
 * an asynchronous load of the stored activity into the keeper and sets the init flag only when
 * that load completes. In any other mode the flag is set at once. The sport-id stream waits for
 * that flag, while saving and the unsaved-changes check depend on the current valid state and send
 * failures to the error helper.
 */
package com.torrodex.coach.domain.manual_session;

import com.torrodex.coach.domain.activity.ActivityPublisher;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.error.manual.InvalidManualSessionException;
import com.torrodex.coach.domain.error.manual.InvalidModeException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.manual_session.entity.ManualSessionKeeper;
import com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher;
import com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher;
import com.torrodex.coach.domain.manual_session.model.ManualSession;
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig;
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode;
import com.torrodex.coach.domain.manual_session.model.ValidState;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManualSessionInteractor {

    private static final String TAG = "ManualSessionInteractor";

    private final Logger log = LoggerFactory.getLogger(TAG);

    /**
     * Gates observeSelectedSportId. It starts false and turns true once the session state is
     * ready. As a BehaviorSubject it hands its latest value to each new subscriber at once, so a
     * subscriber that arrives after loading still sees true.
     */
    private final BehaviorSubject<Boolean> initSubject = BehaviorSubject.createDefault(false);

    /**
     * Holds the EDIT-mode load subscription started by initFromDCActivity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Taken from the config at construction. In EDIT mode it selects which activity to load and
     * which stored activity to compare against.
     */
    private final String activityId;
    private final ManualSessionMode mode;
    private final ManualSessionKeeper keeper;
    private final ActivityPublisher activityPublisher;
    private final ManualSessionPublisher sessionPublisher;
    private final ManualSessionValidStatePublisher validStatePublisher;
    private final SportDataConverter sportDataConverter;
    private final SingleActivityProvider singleActivityProvider;
    private final ErrorHandlingHelper errorHandlingHelper;

    @Inject
    public ManualSessionInteractor(ManualSessionConfig sessionConfig,
                                   ErrorClassifierApi errorClassifierApi,
                                   ActivityPublisher activityPublisher,
                                   ManualSessionKeeper keeper,
                                   ManualSessionPublisher sessionPublisher,
                                   ManualSessionValidStatePublisher validStatePublisher,
                                   SportDataConverter sportDataConverter,
                                   SingleActivityProvider singleActivityProvider) {
        this.activityId = sessionConfig.getActivityId();
        this.mode = sessionConfig.getMode();
        this.keeper = keeper;
        this.activityPublisher = activityPublisher;
        this.sessionPublisher = sessionPublisher;
        this.validStatePublisher = validStatePublisher;
        this.sportDataConverter = sportDataConverter;
        this.singleActivityProvider = singleActivityProvider;
        this.errorHandlingHelper = new ErrorHandlingHelper(TAG, errorClassifierApi);

        // This call must stay after the field assignments above, because initFromDCActivity uses
        // the keeper and the provider. ADD mode has nothing to load, so the gate opens
        // immediately.
        if (mode == ManualSessionMode.EDIT) {
            initFromDCActivity(activityId);
        } else {
            initSubject.onNext(true);
        }
    }

    public Single<ValidState> currentValidState() {
        return validStatePublisher.currentValidState();
    }

    public Flowable<Integer> observeSelectedSportId() {
        // switchMap subscribes to session state only after the flag is true, so nothing is emitted
        // while the EDIT load is pending. LATEST keeps only the newest flag if the consumer is
        // slow. A missing sport maps to -1, and repeats are dropped: sport ids null, null, 5, 5
        // emit -1 and then 5.
        return initSubject
                .toFlowable(BackpressureStrategy.LATEST)
                .switchMap(initCompleted -> {
                    if (initCompleted) {
                        return sessionPublisher.observeManualSessionState()
                                .map(state -> state.getSportId() != null ? state.getSportId() : -1)
                                .distinctUntilChanged();
                    } else {
                        return Flowable.empty();
                    }
                })
                .doOnNext(sportId -> log.debug("[MANUAL FIX] emitting sportId: {}", sportId));
    }

    public Single<ManualSession> getCurrentSessionState() {
        return sessionPublisher.currentManualSessionState();
    }

    public Flowable<Boolean> observeMandatoryFilled() {
        // Narrows the validity stream to the mandatory-fields flag only.
        return validStatePublisher.observeManualSessionValid().map(ValidState::getMandatoryFilled);
    }

    public Flowable<LocalDate> observeSessionDate() {
        // Emits only the date part, and distinctUntilChanged suppresses re-emission when only the
        // time or other fields change.
        return sessionPublisher.observeManualSessionState()
                .map(state -> state.getDateWithoutTimezone().toLocalDate())
                .distinctUntilChanged();
    }

    public Flowable<LocalTime> observeSessionTime() {
        // Mirrors observeSessionDate for the time of day, so a date-only edit does not re-emit the
        // time.
        return sessionPublisher.observeManualSessionState()
                .map(state -> state.getDateWithoutTimezone().toLocalTime())
                .distinctUntilChanged();
    }

    public Flowable<Integer> observeSessionDuration() {
        // This stream has no distinct filter, so every session state change repeats the current
        // duration.
        return sessionPublisher.observeManualSessionState().map(ManualSession::getDuration);
    }

    public Completable setTitle(String title) {
        return keeper.applyTitle(title);
    }

    public Completable setDuration(int duration) {
        return keeper.applyDuration(duration);
    }

    public Completable setDate(LocalDate date) {
        return keeper.applyDate(date);
    }

    public Completable setTime(LocalTime time) {
        return keeper.applyTime(time);
    }

    public Completable selectSport(int sportId) {
        // In ADD mode a new or different sport resets the whole session before the id is applied,
        // which drops values entered for the previous sport. Re-selecting the same sport changes
        // nothing. EDIT mode keeps the existing values and changes only the id.
        if (mode == ManualSessionMode.ADD) {
            return sessionPublisher.currentManualSessionState()
                    .flatMapCompletable(current -> {
                        // The null check must come first, because the comparison unboxes
                        // getSportId. With current 3: selecting 3 completes, and selecting 4
                        // resets and then applies 4.
                        if (current.getSportId() == null || current.getSportId() != sportId) {
                            return keeper.resetSession()
                                    .andThen(keeper.applySportId(sportId));
                        } else {
                            return Completable.complete();
                        }
                    });
        } else {
            return keeper.applySportId(sportId);
        }
    }

    public Completable applyValueSet(String sessionTitle,
                                     DateTime date,
                                     int duration,
                                     Double distance,
                                     Double speedAvg,
                                     Double heartRateAvg,
                                     Double energy,
                                     Double ascend) {
        // Forwards all fields in one keeper call. The boxed Double values may be null for fields
        // the sport does not use.
        return keeper.applyValueSet(sessionTitle, date, duration, distance, speedAvg,
                heartRateAvg, energy, ascend);
    }

    /**
     * Emits the saved activity id paired with the session's sport id. The save runs only when the
     * current valid state reports valid.
     */
    public Single<Pair<String, Integer>> saveSession() {
        return validStatePublisher.currentValidState()
                .flatMap(state -> {
                    if (state.isValid()) {
                        return sessionPublisher.currentManualSessionState()
                                .flatMap(ManualSessionInteractor.this::saveManualSession);
                    } else {
                        // A throw inside the flatMap lambda becomes the Single's error signal,
                        // which the handler below sends to fatal rather than resumeSingle.
                        throw new InvalidManualSessionException();
                    }
                })
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof InvalidManualSessionException) {
                        return errorHandlingHelper.fatal(throwable, "saveSession()").toSingle();
                    } else {
                        return errorHandlingHelper.resumeSingle(throwable, "saveSession()");
                    }
                });
    }

    public Single<Boolean> checkUnsavedChanges() {
        // defer picks the mode branch at subscription time, so the InvalidModeException for an
        // unknown mode arrives as an error signal and not as a throw from this call. EDIT reports
        // changes only if the session is valid and differs from the stored activity. ADD reports
        // them only if a sport is chosen and the session is valid.
        return Single.defer(() -> {
            if (mode == ManualSessionMode.EDIT) {
                return validStatePublisher.currentValidState()
                        .flatMap(validState -> {
                            if (validState.isValid()) {
                                return checkEditChangesSingle();
                            } else {
                                return Single.just(false);
                            }
                        });
            } else if (mode == ManualSessionMode.ADD) {
                return sessionPublisher.currentManualSessionState()
                        .map(current -> current.getSportId() != null)
                        .flatMap(sportSelected -> {
                            if (sportSelected) {
                                return validStatePublisher.currentValidState().map(ValidState::isValid);
                            } else {
                                return Single.just(false);
                            }
                        });
            } else {
                throw new InvalidModeException();
            }
        }).onErrorResumeNext(throwable -> {
            if (throwable instanceof InvalidModeException) {
                return errorHandlingHelper.fatal(throwable, "checkUnsavedChanges()").toSingle();
            } else {
                return errorHandlingHelper.resumeSingle(throwable, "checkUnsavedChanges()");
            }
        });
    }

    private void initFromDCActivity(String activityId) {
        // take(1) fills the keeper from the first emitted activity only, so later updates to the
        // stored activity never overwrite the user's edits. On error only a log entry is written,
        // the flag stays false, and observeSelectedSportId then never emits.
        disposable.add(singleActivityProvider.observeActivity(activityId)
                .take(1)
                .flatMapCompletable(keeper::fillFromDcActivity)
                .subscribe(() -> initSubject.onNext(true),
                        throwable -> log.error("initFromDCActivity() failed", throwable))
        );
    }

    /**
     * Converts the stored activity back into a ManualSession and compares it with the edited one
     * by equals, returning true when they differ. The converter puts distance in kilometres, as in
     * the session.
     */
    private Single<Boolean> checkEditChangesSingle() {
        return activityPublisher.currentState(activityId)
                .zipWith(sessionPublisher.currentManualSessionState(),
                        (originalActivity, changedSession) ->
                                !sportDataConverter.convert(originalActivity).equals(changedSession));
    }

    private Single<Pair<String, Integer>> saveManualSession(ManualSession session) {
        // saveLocally yields the stored activity's id, which is paired with the sport id of the
        // session that was saved.
        return getActivityToSave(session)
                .flatMap(singleActivityProvider::saveLocally)
                .map(activityId -> new Pair<>(activityId, session.getSportId()));
    }

    private Single<DCActivity> getActivityToSave(ManualSession session) {
        // In EDIT mode the stored activity is copied and overlaid with the session. A STOPPED
        // status is kept, and any other status becomes CHANGED_LOCALLY. This branch looks the
        // activity up by the session's activity id, not by the activityId field. In other modes a
        // fresh activity is built with status STOPPED.
        return Single.defer(() -> {
            if (mode == ManualSessionMode.EDIT) {
                return activityPublisher.currentState(session.getActivityId())
                        .map(activity -> {
                            DCActivityStatus status;
                            if (activity.getStatus() == DCActivityStatus.STOPPED) {
                                status = DCActivityStatus.STOPPED;
                            } else {
                                status = DCActivityStatus.CHANGED_LOCALLY;
                            }
                            return sportDataConverter.getActivity(activity, session, status);
                        });
            } else {
                return Single.just(sportDataConverter.getActivity(session, DCActivityStatus.STOPPED));
            }
        });
    }
}
