/*
 * Coordinates one recorded activity. It drives the tracker, sensors, live location, measure
 * bundles and autopause through prepare, start, pause, resume and stop. Each lifecycle call runs
 * its steps in one synchronized block, and any exception is sent to a shared error stream instead
 * of being thrown. Start opens the bundle, segment, sensor-setting and reconnect subscriptions and
 * collects them in one container, which stop clears. Asynchronous failures from these
 * subscriptions, from the sensor tracker and from autopause are sent to the same error stream.
 */
package com.torrodex.coach.articles.coaching

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.contract.SessionRecorder
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.domain.boundaries.LiveLocationSource
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.coachingmeasures.MeasureBundleWorker
import com.torrodex.coach.articles.coachingmeasures.MeasureProvider
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.heartrate.HrReconnectWatcher
import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import com.torrodex.coach.articles.segments.Segment
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.articles.sources3.SensorsTracker
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.functions.Consumer

import io.reactivex.disposables.CompositeDisposable

class ActivityProcessor(
    private val tracker: ComputedSourceManager,
    private val measureProvider: MeasureProvider,
    private val sensorController: SensorsTracker,
    private val preferredSensor: RecordingControl,
    private val vibratorController: SessionRecorder,
    private val autoPauseProcessor: AutoPauseProcessor,
    private val measureBundleSelector: MeasureBundleWorker,
    private val liveLocationHelper: LiveLocationSource,
    loggingGateway: TypePermissions,
    private val processorThread: Scheduler
) {
    /**
     * Holds every subscription opened by start; stop clears it, and the container can then take
     * new subscriptions on the next start.
     */
    private val disposables = CompositeDisposable()
    /**
     * A hot subject: observers only receive errors raised after they subscribe.
     */
    private val errors = PublishSubject.create<ActivityProcessorError>()
    private val reconnectWatcher = HrReconnectWatcher(tracker, loggingGateway)
    private val logger by lazyLogger()

    /**
     * With LATEST backpressure, a slow observer sees only the newest pending error. hide() stops
     * callers from casting back to the subject and emitting into it.
     */
    fun observeErrors(): Flowable<ActivityProcessorError> = errors.toFlowable(BackpressureStrategy.LATEST).hide()

    /**
     * Runs after the property initializers above, so `errors` already exists when the listener
     * first reports.
     */
    init {
        sensorController.setErrorListener { throwable, message -> reportError(throwable, message) }
    }


    /**
     * Reads only the first HR event. The result is true for anything but
     * DISABLED_BY_USER_SETTINGS, and the Single fails if the stream completes without an event.
     */
    fun observeHrEnabled(): Single<Boolean> =
        sensorController
            .observeHrEvents()
            .firstOrError()
            .map { it != HrSensorEvent.DISABLED_BY_USER_SETTINGS }

    /**
     * doFinally runs initComputedSources after sport init completes, fails or is disposed. The
     * computed sources are set up even when initForSport errors, although the Single then errors
     * instead of returning the activity.
     */
    fun prepareActivity(activity: SimpleActivity): Single<SimpleActivity> {
        return tracker
            .initForSport(activity.sportId)
            .subscribeOn(processorThread)
            .observeOn(processorThread)
            .doFinally { tracker.initComputedSources(activity) }
            .toSingleDefault(activity)
    }

    fun pause() {
        // If one step throws, the steps after it are skipped and the failure is reported as PAUSE.
        runAndReport("PAUSE") {
            measureBundleSelector.pause()
            liveLocationHelper.pause()
            vibratorController.begin()
            tracker.stopSource(SourceControlState.PAUSED)
        }
    }

    fun resume() {
        runAndReport("RESUME") {
            measureBundleSelector.resume()
            liveLocationHelper.resume()
            vibratorController.begin()
            sensorController.startObservers()
            tracker.stopSource(SourceControlState.STARTED)
        }
    }

    /**
     * Clearing `disposables` ends the bundle, segment, sensor and autopause-error subscriptions
     * that start opened. The tracker is reset only after its source state has been set.
     */
    fun stop() {
        runAndReport("STOP") {
            sensorController.stopObservers()
            sensorController.clearSensors()
            disposables.clear()
            autoPauseProcessor.dispose()
            liveLocationHelper.stop()
            tracker.startSource(SourceControlState.STOPPED)
            tracker.reset()
        }
    }

    /**
     * Each call adds a fresh set of subscriptions, and only stop removes them.
     */
    fun start(segmentConsumer: Consumer<Segment>, bundleConsumer: Consumer<DCMeasureBundle>) {
        runAndReport("START") {
            tracker.startSource(SourceControlState.STARTED)
            // Subscribes to autopause errors before the speed pipeline starts, so failures from
            // its first samples already reach `errors`.
            disposables.add(autoPauseProcessor.observeErrors().subscribe { errors.onNext(it) })
            autoPauseProcessor.observeSpeed(measureProvider.observeValue(Metric.SPEED_CURRENT))
            sensorController.clearSensors()
            liveLocationHelper.start()
            observeSensorSettings()
            observeBundles(bundleConsumer)
            observeSegments(segmentConsumer)
        }
    }

    /**
     * Synchronized on this instance, so start, pause, resume and stop never interleave. Only
     * Exception is caught; an Error still propagates.
     */
    @Synchronized
    private fun runAndReport(place: String, block: Runnable) {
        try {
            block.run()
        } catch (e: Exception) {
            reportError(e, place)
        }
    }

    private fun reportError(e: Throwable, s: String) {
        errors.onNext(ActivityProcessorError(e, ActivityProcessorError.ErrorType.TRACKER, s))
    }

    private fun observeBundles(bundleConsumer: Consumer<DCMeasureBundle>) {
        disposables.add(
            measureBundleSelector.listen()
                .observeOn(processorThread)
                .subscribe(bundleConsumer) { reportError(it, "BUNDLE CREATIONS") }
        )
    }

    private fun observeSegments(segmentConsumer: Consumer<Segment>) {
        disposables.add(
            liveLocationHelper.segments()
                .observeOn(processorThread)
                .subscribe(segmentConsumer) { reportError(it, "SEGMENT CREATIONS") }
        )
    }


    /**
     * A settings value that is not ready leaves tracking as it is; only a reconnect event turns it
     * off.
     */
    private fun observeSensorSettings() {
        disposables.add(
            preferredSensor.observe()
                .subscribeOn(processorThread)
                .subscribe(
                    { if (it.isReady()) sensorController.setTrackingEnabled(true) },
                    { reportError(it, "OBSERVE SENSOR SETTINGS") }
                )
        )
        disposables.add(
            reconnectWatcher.watchBluetoothReconnect()
                .subscribeOn(processorThread)
                .subscribe(
                    { logger.info("DISABLED RECONNECT EVENT"); sensorController.setTrackingEnabled(false) },
                    { reportError(it, "BLUETOOTH RECONNECT") }
                )
        )
    }
}
