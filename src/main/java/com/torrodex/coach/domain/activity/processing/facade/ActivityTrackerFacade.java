/*
 * Drives the tracking side of a live activity through a fixed lifecycle: init prepares the tracker
 * for the activity's sport, and enableTracker starts the primary sources, autopause and the live
 * watchers. pauseTracker and resumeTracker toggle the secondary sources, location and bundle
 * selection, and disableTracker tears everything down. Subscriptions opened while enabled are
 * collected in one CompositeDisposable so that disableTracker can cancel them together. Failures
 * from lifecycle steps, watchers and the sensor controller go to one error subject tagged as
 * tracker errors, while autopause errors are forwarded with their own tag.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.activity.processing.events.hr.HrReconnectWatcher;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.activity.processing.measure.MeasureBundleSelector;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.live.LiveSegment;
import com.torrodex.coach.domain.entities.simple.SimpleActivity;
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.gateways.VibratorController;
import com.torrodex.coach.domain.interactors.LiveLocationSourceImplementation;
import com.torrodex.coach.domain.tracking.DCTracker;
import com.torrodex.coach.domain.tracking.source.SourceControlState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityTrackerFacade {

    private static final Logger log = LoggerFactory.getLogger(ActivityTrackerFacade.class);
    private final DCTracker tracker;
    private final MeasureProvider measureProvider;
    private final TrackerSensorController sensorController;
    private final DCPreferredSensor preferredSensor;
    private final ActivityAutoPauseProcessor autoPauseProcessor;
    private final MeasureBundleSelector measureBundleSelector;
    private final LiveLocationSourceImplementation liveLocationHelper;
    private final Scheduler processorThread;
    private final HrReconnectWatcher hrReconnectWatcher;
    /**
     * Holds every subscription opened by enableTracker; it is cleared, not disposed, on stop, so a
     * later enable can add to it again.
     */
    private final CompositeDisposable runtimeSubscriptions;
    private final PublishSubject<ActivityProcessorError> errors;
    private final VibratorController vibratorController;

    @Inject
    public ActivityTrackerFacade(DCTracker tracker,
                                 MeasureProvider measureProvider,
                                 TrackerSensorController sensorController,
                                 DCPreferredSensor preferredSensor,
                                 VibratorController vibratorController,
                                 ActivityAutoPauseProcessor autoPauseProcessor,
                                 MeasureBundleSelector measureBundleSelector,
                                 LiveLocationSourceImplementation liveLocationHelper,
                                 BleLoggingGatewayApi bleLoggingGateway, Scheduler processorThread) {
        runtimeSubscriptions = new CompositeDisposable();
        // Created before the sensor controller's error listener is registered below, because that
        // listener writes into it.
        errors = PublishSubject.create();
        this.tracker = tracker;
        this.measureProvider = measureProvider;
        this.sensorController = sensorController;
        this.vibratorController = vibratorController;
        this.preferredSensor = preferredSensor;
        this.autoPauseProcessor = autoPauseProcessor;
        this.measureBundleSelector = measureBundleSelector;
        this.liveLocationHelper = liveLocationHelper;
        this.processorThread = processorThread;

        // Built here rather than injected; the logging gateway is used only to construct it.
        hrReconnectWatcher = new HrReconnectWatcher(tracker, bleLoggingGateway);
        this.sensorController.setErrorListener(this::publishTrackerError);
    }

    public Single<SimpleActivity> init(SimpleActivity simpleActivity) {
        // Both the sport initialisation and the follow-up setup of computed sources run on the
        // processor scheduler. If initForSport fails, the error reaches the Single's subscriber,
        // not the error stream, and initComputedSources is skipped.
        return tracker.initForSport(simpleActivity.getSportId())
                .subscribeOn(processorThread)
                .observeOn(processorThread)
                .doOnComplete(() -> tracker.initComputedSources(simpleActivity))
                .toSingleDefault(simpleActivity);
    }

    public Flowable<ActivityProcessorError> observeErrors() {
        return errors.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    public Single<Boolean> getHrSensorConnected() {
        // Only the first HR event is read: any event other than DISABLED_BY_USER_SETTINGS counts
        // as connected, and a stream that completes without events makes the Single fail.
        return sensorController.observeHrEvents()
                .firstOrError()
                .map(event -> event != HrSensorEvent.DISABLED_BY_USER_SETTINGS);
    }

    public void enableTracker(Consumer<LiveSegment> segmentConsumer, Consumer<DCMeasureBundle> bundleConsumer) {
        withErrorTracking("START", () -> {
            tracker.changePrimarySourcesState(SourceControlState.STARTED);
            // Error forwarding is subscribed before the autopause processor starts because its
            // error subject does not replay, so an early averaging failure would otherwise be
            // lost.
            runtimeSubscriptions.add(autoPauseProcessor.getErrorSource().subscribe(errors::onNext));
            // Autopause is fed only valid current-speed measures; its pause decisions go out
            // through its own source, which this class does not subscribe to.
            autoPauseProcessor.start(measureProvider.observeMeasuresInfiniteValidOnly(Metric.SPEED_CURRENT));
            sensorController.reset();
            liveLocationHelper.start();
            watchBluetoothReconnectState();
            watchActivityBundleCreations(bundleConsumer);
            watchActivitySegmentCreations(segmentConsumer);
        });
    }

    public void resumeTracker() {
        withErrorTracking("RESUME", () -> {
            measureBundleSelector.resume();
            liveLocationHelper.resume();
            vibratorController.vibrateOnce();

            // The sensor controller is started here and the secondary sources last, after
            // selection and location have resumed; pauseTracker leaves the sensor controller
            // running.
            sensorController.start();
            tracker.changeSecondarySourcesState(SourceControlState.STARTED);
        });
    }

    public void pauseTracker() {
        withErrorTracking("PAUSE", () -> {
            measureBundleSelector.pause();
            liveLocationHelper.pause();
            vibratorController.vibrateOnce();

            tracker.changeSecondarySourcesState(SourceControlState.PAUSED);
        });
    }

    public void disableTracker() {
        withErrorTracking("STOP", () -> {
            // Sensors are stopped and reset before subscriptions are cleared; if any step throws,
            // the remaining steps, including tracker.release, are skipped and the failure is
            // published under STOP.
            sensorController.stop();
            sensorController.reset();

            runtimeSubscriptions.clear();
            autoPauseProcessor.stop();
            liveLocationHelper.stop();
            tracker.changePrimarySourcesState(SourceControlState.STOPPED);
            tracker.release();
        });
    }

    private void watchActivitySegmentCreations(Consumer<LiveSegment> consumeLiveSegment) {
        // A consumer that throws cancels this subscription and its exception is published as a
        // SEGMENT CREATIONS error, so no further segments are delivered until the next enable.
        runtimeSubscriptions.add(liveLocationHelper.listenSegments()
                .observeOn(processorThread)
                .subscribe(consumeLiveSegment, error -> publishTrackerError(error, "SEGMENT CREATIONS")));
    }

    private void watchBluetoothReconnectState() {
        runtimeSubscriptions.add(preferredSensor.observeSensor()
                .subscribeOn(processorThread)
                .subscribe(sensor -> {
                    // Reconnect is only switched on here; an unavailable sensor leaves the current
                    // setting, and only the timeout watcher below switches it off.
                    if (sensor.isAvailable()) sensorController.enableBluetoothReconnect(true);
                }, error -> publishTrackerError(error, "OBSERVE SENSOR SETTINGS")));
        runtimeSubscriptions.add(hrReconnectWatcher
                .watchBluetoothReconnectTimeout()
                .subscribeOn(processorThread)
                .subscribe(o -> {
                    log.info("DISABLED RECONNECT EVENT");
                    sensorController.enableBluetoothReconnect(false);
                }, error -> publishTrackerError(error, "BLUETOOTH RECONNECT")));
    }

    private void watchActivityBundleCreations(Consumer<DCMeasureBundle> consumeMeasureBundle) {
        runtimeSubscriptions.add(measureBundleSelector.listen()
                .observeOn(processorThread)
                .subscribe(consumeMeasureBundle, error -> publishTrackerError(error, "BUNDLE CREATIONS")));
    }

    private void publishTrackerError(Throwable error, String phase) {
        errors.onNext(new ActivityProcessorError(error, ActivityProcessorError.Type.TRACKER, phase));
    }

    /**
     * Synchronized on the facade so lifecycle calls from different threads run one at a time. Only
     * Exceptions are caught, so Errors still propagate, and a failing step skips the rest of its
     * action.
     */
    private synchronized void withErrorTracking(String phase, Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            publishTrackerError(e, phase);
        }
    }
}
