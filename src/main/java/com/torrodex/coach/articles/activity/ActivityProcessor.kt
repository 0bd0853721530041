/*
 * Drives one recorded activity from loading to release: it finds or creates the activity, hands it
 * to the tracker facade and coaching engine, then wires tracker, vocal feedback, sport, coaching
 * and auto-pause streams into shared state held by keeperPublisher. Status changes go from
 * changeStatus through applyStatusChange and prepareStatusChange to persistStatusWith, which
 * updates state in memory and then saves it to storage. Measures, summaries and live segments from
 * the tracker are merged into the same state and saved as they arrive. All subscriptions live in
 * one composite that release() clears, and release() also runs on critical errors and on STOPPED
 * or CANCELLED, after which initialize() can run again.
 */
package com.torrodex.coach.articles.activity

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.activity.processing.facade.ActivityTrackerFacade
import com.torrodex.coach.articles.coaching.AutoPauseProcessor
import com.torrodex.coach.articles.coaching.CoachingVocalFeedback
import com.torrodex.coach.articles.coaching5.CoachingEngine
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.ActivityStorage
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.interactors.GpxSessionRecorder
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleActivity
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import com.torrodex.coach.articles.reactive.completable
import com.torrodex.coach.articles.reactive.safeErrorObserver
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.segment.LiveSegment
import com.torrodex.coach.articles.dashboard11.SessionData
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.subscribeQuietly
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manage Activity current state.
 *
 *- activity loading
 *- status changes
 *- live & static metrics changes
 *- live coaching (heart rate)
 */
class ActivityProcessor(
    private val keeperPublisher: ActivityProcessorStateKeeper,
    private val selectedSportInteractor: SelectedSportInteractor,
    private val sportResourcesApi: Formatter,
    private val activityTrackerFacade: ActivityTrackerFacade,
    private val activityNotificationFacade: CoachingVocalFeedback,
    private val gpxInteractor: GpxSessionRecorder,
    private val activityInteractor: ActivityRepository,
    private val activityStorage: ActivityStorage,
    private val coachedActivityProcessor: CoachingEngine,
    private val processorThread: Scheduler,
    private val schedulers: SchedulersWrapper,
    private val autoPauseProcessor: AutoPauseProcessor,
    private val preferredSensor: RecordingControl,
    private val crashReporter: CrashReportGatewayApi,
) {
    /**
     * Holds the subscriptions made by loading, status changes and persistence; release() clears it
     * but the composite stays usable, so a later initialize can add to it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * saveData schedules session metadata updates on this worker, so they run on the processing
     * scheduler and not on the caller's thread.
     */
    private val worker = processorThread.createWorker()
    /**
     * Stops a second initialize while one is active; release() sets it back to false so the
     * processor can be initialized again.
     */
    private val initialized = AtomicBoolean()

    /**
     * A critical error tears the processor down before the error is published, so observers
     * receive it after release; non-critical errors are only published.
     */
    private fun reportError(errorType: ActivityProcessorError.ErrorType, place: String, e: Throwable) {
        if (errorType.isCritical) {
            crashReporter.logError("[CRITICAL PROCESSING ERROR] type=$errorType, place=$place", e)
            LOG.error("[CRITICAL PROCESSING ERROR] {}", place, e)
            release()
        }
        keeperPublisher.emitError(ActivityProcessorError(e, errorType, place))
    }

    /**
     * Runs after initialize has set up the tracker and started the coaching engine; every stream
     * it subscribes to is observed on processorThread, except the HR sensor stream, which
     * re-initializes the keeper with each connection state it emits.
     */
    private fun onActivityLoaded(loadedActivity: SimpleActivity) {
        crashReporter.log("onActivityLoaded(activityId=${loadedActivity.id})")
        disposables.add(
            activityTrackerFacade.observeHrSensorConnected()
                .subscribe(
                    { keeperPublisher.initialize(loadedActivity, it, preferredSensor.sensor()) },
                    { crashReporter.logError("ActivityTrackerFacade.getHrSensorConnected()", it) }
                )
        )
        activityNotificationFacade.start()
        // The live data callbacks are not added to disposables, unlike the other subscriptions
        // here.
        activityTrackerFacade.subscribeLiveData(
            { liveSegment -> handleLiveSegment(liveSegment) },
            { bundle -> handleOriginalBundle(bundle) }
        )
        // Tracker errors carry their own type and place, which are prefixed so the report shows
        // that they came from the facade.
        disposables.add(activityTrackerFacade.getErrors()
            .observeOn(processorThread)
            .subscribe(
                { (e, errorType, place) -> reportError(errorType, "TRACKER FACADE::$place", e) },
                { e -> reportError(ActivityProcessorError.ErrorType.UNEXPECTED, "TRACKER FACADE", e) }
            ))

        disposables.add(activityNotificationFacade.getErrors()
            .observeOn(processorThread)
            .subscribe(
                { (e, errorType) -> reportError(errorType, "ACTIVITY NOTIFICATION FACADE", e) },
                { e -> reportError(ActivityProcessorError.ErrorType.UNEXPECTED, "ACTIVITY NOTIFICATION FACADE", e) }
            ))

        // Any emission turns coaching mode on; the emitted value itself is ignored.
        disposables.add(keeperPublisher.observeCoachingFeedback()
            .observeOn(processorThread)
            .subscribe(
                { activityNotificationFacade.enableCoachingMode() },
                { e -> reportError(ActivityProcessorError.ErrorType.NOTIFICATIONS, "observeCoaching()", e) }
            ))

        disposables.add(selectedSportInteractor.observeSport()
            .observeOn(processorThread)
            .subscribe(
                { sport -> acceptSport(loadedActivity, sport) },
                { e -> reportError(ActivityProcessorError.ErrorType.UNEXPECTED, "SPORT PROVIDER", e) }
            ))

        // distinctUntilChanged drops repeated values, so for true, true, false only
        // applyAutoPause(true) and applyAutoPause(false) run.
        disposables.add(autoPauseProcessor.autoPause()
            .observeOn(processorThread)
            .distinctUntilChanged()
            .subscribe({ applyAutoPause(it) }) { e -> reportError(ActivityProcessorError.ErrorType.UNEXPECTED, "AUTO PAUSE", e) }
        )
    }

    private fun acceptSport(loadedActivity: SimpleActivity, sport: Sport) {
        // The name is read from the activity as it was loaded; a named activity keeps its sport
        // and label whatever sport is selected later.
        if (loadedActivity.name != null) return
        keeperPublisher.mutateState(true) {
            it.sportId = sport.id
            it.name = sportResourcesApi.getLabel(sport.id)
        }
    }

    private fun handleLiveSegment(liveSegment: LiveSegment) {
        saveLiveSegment(liveSegment)
    }

    private fun handleOriginalBundle(bundle: DCMeasureBundle) {
        saveBundle(bundle)
    }

    /**
     * Only two transitions happen: STARTED to AUTOPAUSED on true and AUTOPAUSED to STARTED on
     * false, so a manual PAUSED is never resumed by auto-pause. The vocal channel is switched only
     * after the status change completes.
     */
    private fun applyAutoPause(isAutoPaused: Boolean) {
        val activity = keeperPublisher.activity ?: return
        val status = activity.status
        LOG.info("applyAutoPause($isAutoPaused) in state $status")
        if (isAutoPaused && status == DCActivityStatus.STARTED) {
            disposables.add(
                changeStatus(DCActivityStatus.AUTOPAUSED)
                    .doOnComplete { autoPauseNotifications() }
                    .subscribeQuietly()
            )
        }
        if (!isAutoPaused && status == DCActivityStatus.AUTOPAUSED) {
            disposables.add(changeStatus(DCActivityStatus.STARTED).doOnComplete { resumeNotifications() }.subscribeQuietly())
        }
    }

    private fun autoPauseNotifications() {
        activityNotificationFacade.setAutoPauseVocalChannel(true)
    }

    private fun resumeNotifications() {
        activityNotificationFacade.setAutoPauseVocalChannel(false)
    }

    /**
     * Runs on processorThread inside the Completable from changeStatus; blockingGet waits until
     * the new status is persisted, or returns false at once when nothing changes.
     */
    private fun applyStatusChange(status: DCActivityStatus, emitter: CompletableEmitter) {
        val shouldSwitch = prepareStatusChange(status).blockingGet()
        // Each call adds another sensor subscription that pushes the new status to the keeper and
        // lives until release.
        disposables.add(
            activityTrackerFacade.observeHrSensorConnected()
                .subscribe(
                    { keeperPublisher.updateStatus(status, it, preferredSensor.sensor()) },
                    { LOG.error("activityTrackerFacade.getHrSensorConnected failed", it) })
        )
        when (status) {
            // Tracker and feedback are resumed only on a real switch, so STARTED sent twice
            // resumes them once.
            DCActivityStatus.STARTED -> if (shouldSwitch) {
                activityNotificationFacade.resume()
                activityTrackerFacade.resume()
            }

            // Release happens even if the status was unchanged or no activity was loaded, and it
            // also clears the sensor subscription just added.
            DCActivityStatus.STOPPED, DCActivityStatus.CANCELLED -> release()

            DCActivityStatus.AUTOPAUSED, DCActivityStatus.PAUSED -> if (shouldSwitch) {
                activityNotificationFacade.pause()
                activityTrackerFacade.pause()
            }

            else -> {
                // nothing here
            }
        }
        // Completes after release for STOPPED or CANCELLED, so subscribers see completion once
        // teardown has run.
        emitter.onComplete()
    }

    /**
     * Yields false without touching storage when no activity is loaded or the status is the same
     * (PAUSED to PAUSED gives false); otherwise yields true once persistence completes.
     */
    private fun prepareStatusChange(newStatus: DCActivityStatus): Single<Boolean> {
        val activity = keeperPublisher.activity
        val oldStatus = activity?.status
        if (activity == null) {
            crashReporter.log("Catch status $newStatus without activity")
            LOG.warn("Catch status $newStatus without activity")
            return Single.just(false)
        }
        if (oldStatus == newStatus) {
            LOG.warn("Status is already $newStatus")
            return Single.just(false)
        }
        crashReporter.log("Change activity(${activity.id}) status from ${oldStatus} to $newStatus")
        return persistStatus(newStatus)
            .doOnComplete { LOG.debug("Status was $oldStatus became $newStatus") }
            .toSingleDefault(true)
    }

    private fun persistStatus(status: DCActivityStatus): Completable {
        return completable { persistStatusWith(status, it) }
    }

    /**
     * The status is applied in memory before saving, and the start date is set only the first time
     * STARTED arrives: STARTED, PAUSED, STARTED saves one start date.
     */
    private fun persistStatusWith(status: DCActivityStatus, emitter: CompletableEmitter) {
        keeperPublisher.mutateState(false) {
            val updateStatus = mutableListOf<Completable>()

            it.applyStatus(status)
            // Storage failures are reported as STORAGE and then turned into completion, so a
            // failed save cannot fail the merged Completable.
            updateStatus.add(
                activityStorage.saveStatus(it.id, status)
                    .doOnError { e -> reportError(ActivityProcessorError.ErrorType.STORAGE, "[SAVE] STATUS", e) }
                    .onErrorComplete()
            )

            if (status == DCActivityStatus.STARTED && it.startDate == null) {
                val startDate = DateTime.now()
                it.startDate = startDate
                updateStatus.add(
                    activityStorage.saveStartDate(it.id, startDate)
                        .doOnError { e -> reportError(ActivityProcessorError.ErrorType.STORAGE, "[SAVE] START DATE", e) }
                        .onErrorComplete()
                )
            }

            // The status change completes whether or not saving succeeded
            disposables.add(
                Completable.merge(updateStatus).subscribe(
                    { emitter.onComplete() },
                    { emitter.onComplete() }
                )
            )
        }
    }

    /**
     * The bundle is filtered twice: the measure metrics are appended to the measure list and saved
     * only when more than one metric id remains, while the summary metrics are merged into the
     * running summary, which is saved in full each time.
     */
    private fun saveBundle(bundle: DCMeasureBundle) {
        keeperPublisher.mutateState(false) {
            val activityId = it.id
            val measureBundle = SimpleMeasureBundle.filterMeasures(bundle, measureMetrics)
            if (measureBundle.metricIds.size > 1) {
                LOG.trace("save measure of {}", measureBundle.metricIds.joinToString())
                it.measures.add(measureBundle)
                activityStorage.saveMeasures(activityId, measureBundle).subscribe(errorObserver("[SAVE] MEASURES"))
            }
            val summaryBundle = SimpleMeasureBundle.filterMeasures(bundle, summaryMetrics)
            LOG.trace("append summary with {}", summaryBundle.metricIds.joinToString())

            it.mergeSummary(summaryBundle)
            activityStorage.saveSummary(activityId, it.summary).subscribe(errorObserver("[SAVE] SUMMARY"))
        }
    }

    /**
     * The segment is added to the in-memory list before the save, so the state keeps it even when
     * storage reports an error.
     */
    private fun saveLiveSegment(liveSegment: LiveSegment) {
        keeperPublisher.mutateState(false) {
            it.segments.add(liveSegment)
            LOG.debug("save segment ({}, {})", it.id, liveSegment.locations.size)
            activityStorage.saveSegment(it.id, liveSegment).subscribe(errorObserver("[SAVE] LIVE SEGMENT"))
        }
    }

    /**
     * Routes storage failures to reportError as STORAGE, tagged with the given place.
     */
    private fun errorObserver(place: String) =
        safeErrorObserver { reportError(ActivityProcessorError.ErrorType.STORAGE, place, it) }

    /**
     * Steps run in this order: the flag is reset so initialize can run again, subscriptions are
     * cleared so no stream reacts during teardown, and the tracker is paused before it is
     * released.
     */
    fun release() {
        crashReporter.log("Release ActivityProcessor")
        initialized.set(false)
        disposables.clear()
        gpxInteractor.stop()
        activityTrackerFacade.pause()
        activityTrackerFacade.release()
        activityNotificationFacade.stop()
        coachedActivityProcessor.stopEngine()
        keeperPublisher.release()
        LOG.info("Release complete!")
    }

    /**
     * Returns at once; the keeper update runs later on the processor worker.
     */
    fun saveData(sessionData: SessionData) {
        disposables.add(worker.schedule { persistData(sessionData) })
    }

    private fun persistData(sessionData: SessionData) {
        keeperPublisher.updateSessionMetaData(sessionData)
    }

    /**
     * Nothing runs until this is subscribed; the work runs on processorThread and completion is
     * delivered on the computation scheduler.
     */
    fun changeStatus(status: DCActivityStatus): Completable {
        return completable { applyStatusChange(status, it) }
            .subscribeOn(processorThread)
            .observeOn(schedulers.computation)
    }

    fun observeHrSensorConnected() = activityTrackerFacade.observeHrSensorConnected()

    /**
     * source is used only in the crash log. An existing activity makes its sport the selected one;
     * otherwise an activity is fetched for the selected sport, whose id is read when this chain is
     * built.
     */
    fun initialize(source: String) {
        crashReporter.log("Initialize ActivityProcessor from $source. The current state: initialized=${initialized.get()}")
        if (initialized.get()) return
        initialized.set(true)
        // Clears any error published by a previous run before loading starts.
        keeperPublisher.emitError(null)
        gpxInteractor.start()
        disposables.add(
            activityInteractor.currentActivity()
                .doOnSuccess {
                    crashReporter.log("Current processing activity(${it.id}) is found.")
                    if (selectedSportInteractor.selectedSportId != it.sportId) {
                        selectedSportInteractor.selectSport(it.sportId)
                    }
                }
                .switchIfEmpty(
                    activityInteractor.activityForSport(selectedSportInteractor.selectedSportId)
                        .doOnSuccess { crashReporter.log("Current processing activity is not found. Create a new one(${it.id})") }
                )
                .subscribeOn(processorThread)
                .flatMap { activityTrackerFacade.setupActivity(it) }
                .flatMap { result -> coachedActivityProcessor.startStoredActivity().andThen(Single.just(result)) }
                .subscribe(
                    { onActivityLoaded(it) },
                    { e -> reportError(ActivityProcessorError.ErrorType.INITIALIZATION, "RUN ENGINE", e) }
                )
        )
    }

    fun observeStatus() = keeperPublisher.observeStatus()

    companion object {
        private val LOG by lazyLogger("ActivityProcessor")
        // saveBundle uses these lists: current heart rate goes into the summary and average heart
        // rate into the measure list.
        private val summaryMetrics = listOf(Metric.HEART_RATE_CURRENT)
        private val measureMetrics = listOf(Metric.HEART_RATE_AVG)

        // Five seconds in milliseconds, 5000, exposed as a static field.
        @JvmField
        val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(5)
    }
}
