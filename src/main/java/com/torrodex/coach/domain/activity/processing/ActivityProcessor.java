/*
 * Runs one live activity session. initialize loads the processing activity for the selected sport
 * on processorThread, starts the tracker and the stored coached activity, then onActivityLoaded
 * hands the activity to ActivityProcessorStateKeeper and subscribes to tracker, notification,
 * coaching, sport and auto-pause streams. The keeper holds the one shared activity state: every
 * change goes through mutateState, and each change is also written to LocalActivityRepositoryApi
 * as a fire-and-forget save. Status changes and session metadata go through a single scheduler
 * worker so that they apply one after another. Critical errors and STOPPED or CANCELLED call
 * release, which tears everything down and lets initialize run again.
 */
package com.torrodex.coach.domain.activity.processing;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor;
import com.torrodex.coach.domain.activity.processing.facade.ActivityAutoPauseProcessor;
import com.torrodex.coach.domain.activity.processing.facade.ActivityNotificationFacade;
import com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade;
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.dashboard.DashboardSessionData;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.live.LiveSegment;
import com.torrodex.coach.domain.entities.simple.SimpleActivity;
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.interactors.GpxSessionInteractor;
import com.torrodex.coach.domain.interactors.SingleActivityInteractor;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityProcessor {

    private static final Logger log = LoggerFactory.getLogger(ActivityProcessor.class);

    /**
     * Summary bundles are copied without these metrics before being appended to the activity
     * summary.
     */
    private static final List<Metric> ILLEGAL_SUMMARY_METRICS = Arrays.asList(Metric.HEART_RATE_CURRENT);

    /**
     * Measure bundles are copied without these metrics before being stored in the measures list.
     */
    private static final List<Metric> ILLEGAL_MEASURE_METRICS = Arrays.asList(Metric.HEART_RATE_AVG);

    /**
     * Equals 5000 ms.
     */
    public static final long MEASURES_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Holds every subscription this processor makes, including scheduled worker tasks; release
     * clears it, and a cleared CompositeDisposable can still accept new ones on the next
     * initialize.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Makes initialize a no-op until release sets it back to false.
     */
    private boolean initialized = false;

    private final ActivityProcessorStateKeeper keeperPublisher;

    private final SelectedSportProvider selectedSportProvider;

    private final SportResourcesGatewayApi sportResourcesApi;

    private final ActivityTrackerFacade activityTrackerFacade;

    private final ActivityNotificationFacade activityNotificationFacade;

    private final GpxSessionInteractor gpxInteractor;

    private final SingleActivityInteractor activityProvider;

    private final LocalActivityRepositoryApi activityStorage;

    private final CoachedActivityProcessor coachedActivityProcessor;

    private final Scheduler processorThread;

    /**
     * Created once from processorThread; an RxJava worker runs its scheduled tasks one at a time,
     * so status changes and metadata updates cannot interleave.
     */
    private final Scheduler.Worker worker;

    private final ActivityAutoPauseProcessor autoPauseProcessor;

    private final DCPreferredSensor preferredSensor;

    @Inject
    public ActivityProcessor(
            ActivityProcessorStateKeeper keeperPublisher,
            SelectedSportProvider selectedSportProvider,
            SportResourcesGatewayApi sportResourcesApi,
            ActivityTrackerFacade activityTrackerFacade,
            ActivityNotificationFacade activityNotificationFacade,
            GpxSessionInteractor gpxInteractor,
            SingleActivityInteractor activityProvider,
            LocalActivityRepositoryApi activityStorage,
            CoachedActivityProcessor coachedActivityProcessor,
            Scheduler processorThread,
            ActivityAutoPauseProcessor autoPauseProcessor,
            DCPreferredSensor preferredSensor
    ) {
        this.keeperPublisher = keeperPublisher;
        this.selectedSportProvider = selectedSportProvider;
        this.sportResourcesApi = sportResourcesApi;
        this.activityTrackerFacade = activityTrackerFacade;
        this.activityNotificationFacade = activityNotificationFacade;
        this.gpxInteractor = gpxInteractor;
        this.activityProvider = activityProvider;
        this.activityStorage = activityStorage;
        this.coachedActivityProcessor = coachedActivityProcessor;
        this.processorThread = processorThread;
        this.worker = processorThread.createWorker();
        this.autoPauseProcessor = autoPauseProcessor;
        this.preferredSensor = preferredSensor;
    }

    public void initialize() {

        if (initialized) {
            return;
        }
        initialized = true;

        // Resets the last published error; the keeper's error stream filters null wrappers, so
        // observers receive nothing for this.
        keeperPublisher.notifyError(null);

        gpxInteractor.startTracking();

        // Chain: load the activity on processorThread, let the tracker facade init it, wait for
        // the stored coached activity to start, then pass the same activity on. Any failure is
        // published as an INITIALIZATION error, which releases everything when that type is
        // critical.
        subscriptions.add(activityProvider
                .provideProcessingActivity(selectedSportProvider.getSelectedSportId())
                .subscribeOn(processorThread)
                .flatMap(activityTrackerFacade::init)
                .flatMap(activity ->
                        coachedActivityProcessor.startStoredActivity()
                                .andThen(Single.just(activity))
                )
                .subscribe(this::onActivityLoaded, e ->
                        publishError(ActivityProcessorError.Type.INITIALIZATION, "RUN ENGINE", e))
        );
    }

    public Single<Boolean> getSensorUsed() {
        return activityTrackerFacade.getHrSensorConnected();
    }

    /**
     * state changes have to appear in the same thread
     */
    public void changeStatus(DCActivityStatus status) {
        // Runs on the shared worker. The keeper is told about the new status whatever keepStatus
        // returns, but the tracker and notifications react only to a real change. STOPPED and
        // CANCELLED release regardless.
        subscriptions.add(worker.schedule(() -> {
            boolean keepStatus = keepStatus(status);
            subscriptions.add(activityTrackerFacade.getHrSensorConnected().subscribe(
                    b -> {
                        keeperPublisher.updateStatus(status, b, preferredSensor.getSensor());
                    },
                    e -> {
                        log.error("activityTrackerFacade.getHrSensorConnected failed", e);
                    }
            ));

            // Example: STARTED while the activity is already STARTED gives keepStatus false, so
            // the tracker is not resumed twice.
            if (status == DCActivityStatus.STARTED) {
                if (keepStatus) {
                    activityNotificationFacade.onActivityResumed();
                    activityTrackerFacade.resumeTracker();
                }
            } else if (status == DCActivityStatus.AUTOPAUSED || status == DCActivityStatus.PAUSED) {
                if (keepStatus) {
                    activityNotificationFacade.onActivityPaused();
                    activityTrackerFacade.pauseTracker();
                }
            } else if (status == DCActivityStatus.STOPPED || status == DCActivityStatus.CANCELLED) {
                release();
            }
        }));
    }

    public Flowable<DCActivityStatus> observeStatus() {
        return keeperPublisher.observeStatus();
    }

    /**
     * The activity passed in is the same object the keeper stores in initialize, so later changes
     * the keeper makes to it are visible here too.
     */
    private void onActivityLoaded(SimpleActivity activity) {
        // The keeper is initialized only when the HR sensor query emits. If the query fails,
        // getActivity stays null and keepStatus ignores every status change.
        subscriptions.add(activityTrackerFacade.getHrSensorConnected().subscribe(
                b -> {
                    keeperPublisher.initialize(activity, b, preferredSensor.getSensor());
                },
                e -> {
                    log.error("impossible error: activityTrackerFacade.getHrSensorConnected failed", e);
                }
        ));

        activityNotificationFacade.start();

        // From here on the tracker delivers segments and measure bundles to the two save methods
        // below.
        activityTrackerFacade.enableTracker(
                this::saveActivitySegment,
                this::saveActivityBundle
        );

        // Error items carry their own type; a terminal stream failure is reported as UNEXPECTED.
        // Both cases are handled on processorThread.
        subscriptions.add(activityTrackerFacade.observeErrors()
                .observeOn(processorThread)
                .subscribe(
                        e -> publishError(e.getType(), "TRACKER FACADE", e.getRawError()),
                        e -> publishError(ActivityProcessorError.Type.UNEXPECTED, "TRACKER FACADE", e)
                ));

        subscriptions.add(activityNotificationFacade.observeErrors()
                .observeOn(processorThread)
                .subscribe(
                        e -> publishError(e.getType(), "ACTIVITY NOTIFICATION FACADE", e.getRawError()),
                        e -> publishError(ActivityProcessorError.Type.UNEXPECTED, "ACTIVITY NOTIFICATION FACADE", e)
                ));

        // Any item, even false, enables coaching notifications; the keeper emits true once
        // coaching data is merged.
        subscriptions.add(keeperPublisher.observeCoaching()
                .observeOn(processorThread)
                .subscribe(
                        b -> activityNotificationFacade.enableCoaching(),
                        e -> publishError(ActivityProcessorError.Type.NOTIFICATIONS, "observeCoaching()", e)
                ));

        // A sport change renames the activity and saves it in full (persist true). It is skipped
        // for coached activities, whose coaching meta the keeper may set on this same object.
        subscriptions.add(selectedSportProvider.observeSelectedSport()
                .observeOn(processorThread)
                .subscribe(
                        sport -> {
                            if (activity.getCoachingMeta() != null) return;
                            keeperPublisher.mutateState(true, sportActivity -> {
                                sportActivity.setSportId(sport.getId());
                                sportActivity.setName(sportResourcesApi.getSportName(sport.getId()));
                            });
                            keeperPublisher.updateSport(sport.getId());
                        },
                        e -> publishError(ActivityProcessorError.Type.UNEXPECTED, "SPORT PROVIDER", e)
                ));

        // distinctUntilChanged stops repeated identical auto-pause values from scheduling
        // redundant status changes.
        subscriptions.add(autoPauseProcessor.getAutopauseActiveSource()
                .observeOn(processorThread)
                .distinctUntilChanged()
                .subscribe(
                        this::applyAutoPause,
                        e -> publishError(ActivityProcessorError.Type.UNEXPECTED, "AUTO PAUSE", e)
                ));
    }

    /**
     * Scheduled on the same worker as changeStatus, so metadata and status updates are applied in
     * call order.
     */
    public void withActivityData(DashboardSessionData data) {
        subscriptions.add(worker
                .schedule(() -> keeperPublisher.initializeWithMetaData(data))
        );
    }

    /**
     * Returns false, changing nothing, when no activity is loaded or the status is unchanged.
     * Otherwise it sets the status and starts the storage saves without waiting; save failures
     * come back as STORAGE errors.
     */
    private boolean keepStatus(DCActivityStatus status) {
        DCActivity activity = keeperPublisher.getActivity();
        if (activity == null) {
            log.warn("Catch status {} without activity", status);
            return false;
        } else if (activity.getStatus() == status) {
            log.warn("Status is already {}", status);
            return false;
        }
        log.debug("Status was {} became {}", activity.getStatus(), status);

        String activityId = activity.getId();

        keeperPublisher.mutateState(false, s -> {

            s.setStatus(status);

            // The start time is set only on the first STARTED, so resuming after a pause keeps the
            // original start.
            if (status == DCActivityStatus.STARTED && s.getStartDateTime() == null) {
                s.setStartDateTime(DateTime.now());
                activityStorage.saveStartDate(activityId, s.getStartDateTime())
                        .subscribe(errorsProvider("[SAVE] START DATE"));
            }

            activityStorage.saveStatus(activityId, status)
                    .subscribe(errorsProvider("[SAVE] STATUS"));

        });

        return true;
    }

    /* SAVE ACTIVITY DATA */

    private void saveActivitySegment(LiveSegment segment) {
        // persist is false: only the segment itself is saved, not the whole activity.
        keeperPublisher.mutateState(false, activity -> {

            activity.getSegmentList().add(segment);

            List<DCLocation> locationList = segment.getLocationList();
            log.debug("save segment ({}, {})", activity.getId(), locationList.size());

            activityStorage.saveSegment(activity.getId(), segment)
                    .subscribe(errorsProvider("[SAVE] LIVE SEGMENT"));
        });

    }

    private void saveActivityBundle(DCMeasureBundle bundle) {
        keeperPublisher.mutateState(false, activity -> {

            String activityId = activity.getId();

            SimpleMeasureBundle measureBundle = SimpleMeasureBundle
                    .copyFilterNot(bundle, ILLEGAL_MEASURE_METRICS);

            // A bundle is kept as a measure only if more than one metric survives filtering. For
            // example, a bundle left with a single metric is not stored as a measure, but it still
            // feeds the summary below.
            if (measureBundle.getMetricIds().size() > 1) {
                log.trace("save measure of {}", LambdaUtils.printIterable(measureBundle.getMetricIds()));
                activity.getMeasuresList().add(measureBundle);

                activityStorage.saveBundle(activityId, measureBundle)
                        .subscribe(errorsProvider("[SAVE] MEASURES"));
            }

            // Every bundle is merged into the summary, and the whole updated summary is saved each
            // time.
            SimpleMeasureBundle summaryBundle = SimpleMeasureBundle
                    .copyFilterNot(bundle, ILLEGAL_SUMMARY_METRICS);

            log.trace("append summary with {}", LambdaUtils.printIterable(summaryBundle.getMetricIds()));
            activity.concatSummary(summaryBundle);

            activityStorage.saveSummary(activityId, activity.getSummary())
                    .subscribe(errorsProvider("[SAVE] SUMMARY"));

        });
    }

    /**
     * Clearing subscriptions disposes pending worker tasks and stream listeners. The tracker is
     * paused before it is disabled, and the keeper is emptied last, so observers see empty values
     * only after tracking has stopped.
     */
    public void release() {
        initialized = false;

        subscriptions.clear();
        gpxInteractor.stopTracking();

        activityTrackerFacade.pauseTracker();
        activityTrackerFacade.disableTracker();
        activityNotificationFacade.stop();
        coachedActivityProcessor.stop();

        keeperPublisher.release();

        log.info("Release complete!");
    }

    /**
     * Moves only between STARTED and AUTOPAUSED, so a manual PAUSED is never resumed by
     * auto-pause. The status read here is checked before changeStatus runs on the worker.
     */
    private void applyAutoPause(boolean autoPaused) {
        DCActivity activity = keeperPublisher.getActivity();
        if (activity == null) return;
        DCActivityStatus status = activity.getStatus();
        log.info("applyAutoPause(" + autoPaused + ") in state " + status);
        if (autoPaused && status == DCActivityStatus.STARTED) {
            changeStatus(DCActivityStatus.AUTOPAUSED);
            activityNotificationFacade.onActivityAutoPaused(true);
        }
        if (!autoPaused && status == DCActivityStatus.AUTOPAUSED) {
            changeStatus(DCActivityStatus.STARTED);
            activityNotificationFacade.onActivityAutoPaused(false);
        }
    }

    /**
     * Builds the observer used for each fire-and-forget storage Completable, tagging any failure
     * with the operation name.
     */
    private CompletableObserver errorsProvider(String operation) {
        return RxUtils.errorObserver(e ->
                publishError(ActivityProcessorError.Type.STORAGE, operation, e)
        );
    }

    /**
     * For critical types, release runs first and empties the error stream; the error is published
     * afterwards so observers still receive it.
     */
    private void publishError(ActivityProcessorError.Type type, String source, Throwable raw) {
        if (type.getCritical()) {
            log.error("[CRITICAL PROCESSING ERROR] {}", source, raw);
            release();
        }
        keeperPublisher.notifyError(new ActivityProcessorError(raw, type, source));
    }
}
