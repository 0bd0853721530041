/*
 * Turns activity lifecycle calls and many source streams into spoken announcements and vibrations.
 * start subscribes the initial countdown and auto-pause channels. Each resume subscribes recurrent
 * measures, HR over-max and sensor alerts, plus, in coaching mode, the session check, titles,
 * coaching countdown, events and zone alerts; pause drops most of these and stop drops everything.
 * Every channel is gated on the global vocal switch, and coaching channels also on a per-setting
 * switch, so a disabled channel becomes an empty stream. Stream errors are pushed, tagged with a
 * channel name, to one shared error stream exposed by getErrors.
 */
package com.torrodex.coach.articles.coaching

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.activitysync.Countdown
import com.torrodex.coach.articles.activitysync.SyncState
import com.torrodex.coach.articles.contract.ConnectionState
import com.torrodex.coach.articles.contract.SessionRecorder
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.sources.AdvicePreviewSource
import com.torrodex.coach.articles.sources.LessonPreviewSource
import com.torrodex.coach.articles.sources.PreviewSourcePair
import com.torrodex.coach.articles.sources.PreviewTitleSource
import com.torrodex.coach.articles.sources3.CountdownSource
import com.torrodex.coach.articles.sources3.SensorsTracker
import io.reactivex.Scheduler
import io.reactivex.Flowable
import com.torrodex.coach.articles.sport.SportSelection
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.RxUtils
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackController
import com.torrodex.coach.articles.zones.Tag
import com.torrodex.coach.articles.zones.ZoneBreach

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * All the assemblage of voice notifications are here.
 *
 * In order to manage which channel is up and running some incoming data has been turned into
 * a pause-able/resume-able state. When an activity is paused the [CoachingVocalFeedback.activityPaused] switch goes on
 * so all the channels pause in turn.
 */
class CoachingVocalFeedback(
        initialCountdownSource: CountdownSource,
        vibratorController: SessionRecorder,
        vocalFeedbackController: VocalFeedbackController,
        vocalSettingsSaver: ConnectionState,
        coachingTitleSource: PreviewTitleSource,
        coachingAlertSource: LessonPreviewSource,
        coachingVocalMessagesSource: AdvicePreviewSource,
        coachingEventSource: PreviewSourcePair,
        sensorController: SensorsTracker,
        recurrentSource: VocalFrequencyTracker,
        processorThread: Scheduler) {

    /**
     * Collaborators are assigned once in init from the constructor parameters; countdownSource
     * comes from initialCountdownSource.
     */
    private val vibratorController: SessionRecorder
    private val countdownSource: CountdownSource
    private val vocalFeedbackController: VocalFeedbackController
    private val vocalSettingsSaver: ConnectionState
    private val coachingTitleSource: PreviewTitleSource
    private val coachingVocalMessagesSource: AdvicePreviewSource
    private val coachingAlertSource: LessonPreviewSource
    private val coachingEventSource: PreviewSourcePair
    private val sensorController: SensorsTracker
    private val recurrentSource: VocalFrequencyTracker
    private val processorThread: Scheduler
    /**
     * Held as a single disposable rather than a composite because the titles subscription survives
     * pause and is disposed only in stop.
     */
    private var coachingTitlesDisposable: io.reactivex.disposables.Disposable? = null

    private val logger by lazyLogger()

    /**
     * Has no initial value, so the titles stream sees no pause flag until the first pause or
     * resume; later subscribers receive the latest flag.
     */
    private val activityPaused = com.jakewharton.rxrelay2.BehaviorRelay.create<Boolean>()
    /**
     * Fed by setAutoPauseVocalChannel; values pushed before start subscribes, or while the vocal
     * switch is off and the channel is empty, reach no announcement.
     */
    private val autoPauseVocalChannel = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /**
     * Shared by every channel's error handler through emitError.
     */
    private val errors = io.reactivex.subjects.PublishSubject.create<ActivityProcessorError>()

    /**
     * One composite per channel, so pause and stop can drop channels independently; each subscribe
     * method clears its own composite first, so calling it again replaces the subscription instead
     * of stacking a second one.
     */
    private val autoPauseDisposables = CompositeDisposable()
    private val countdownDisposables = CompositeDisposable()
    private val recurrentDisposables = CompositeDisposable()
    private val hrSensorDisposables = CompositeDisposable()
    private val hrOverMaxDisposables = CompositeDisposable()
    private val gpsDisposables = CompositeDisposable()
    private val coachingAlertDisposables = CompositeDisposable()
    private val coachingCountdownDisposables = CompositeDisposable()
    private val coachingEventDisposables = CompositeDisposable()
    private val sessionDisposables = CompositeDisposable()
    private val pendingDisposables = CompositeDisposable()

    // Counts resumes since start; sensor alerts are delayed on the first one
    private val resumeCount = AtomicInteger(0)
    // Set while the coached session has coaching events; recurrent measures stay silent then
    private val sessionEmpty = AtomicBoolean(false)

    /**
     * Starts as FREE; enableCoachingMode switches it and stop resets it, so coaching mode must be
     * enabled before each resume that should start coaching listeners.
     */
    private var mode: Mode = Mode.FREE

    // Returns the corresponding channel
    private fun <T> gateChannel(enabled: Boolean, channel: String, flowable: Flowable<T>): Flowable<T> {
        // When the channel is disabled, the source is replaced by Flowable.empty() and a warning is logged.
        // Callers still get a flowable to chain on.
        return if (enabled) flowable.also {
            // Example: with the vocal switch off, a caller asking for "GPS Sensor" gets an empty
            // stream, so nothing is announced until the switch turns on again.
            logger.debug("[VF] Channel({}) started", channel)
        } else Flowable.empty<T>().also {
            logger.warn("[VF] Channel({}) stopped", channel)
        }
    }

    /**
     * The pause flag and the title arrive together as a pair, so a title is spoken only while the
     * activity is not paused.
     */
    private fun observeCoachingTitles() {
        // Leaves a live subscription in place, so repeated resumes after pauses do not open a
        // second titles subscription.
        coachingTitlesDisposable?.takeIf { !it.isDisposed }?.let { return }
        // Simplify coaching title triggers
        val flowable = io.reactivex.rxkotlin.Observables.a_6
                .a(activityPaused.toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                        observeSetting(VocalSetting.COACHING).l1 { enabled ->
                            gateChannel(enabled, "Coaching Titles", coachingTitleSource.title)
                        })
        // Titles that are blank after trimming are kept from reaching sayCoachingTitle; only the
        // message half of the pair is passed on.
        coachingTitlesDisposable = flowable
                .d0 { (paused, message) -> !paused && !message.trim().isEmpty() }
                .A0 { (_, message) -> message }
                .K()
                .D0(processorThread)
                .e1({ sayCoachingTitle(it) }, { emitError(it, "COACHING TITLES") })
    }

    /**
     * Global vocal on/off switch, read from the connected state of vocalSettingsSaver; every
     * channel is gated on it.
     */
    private fun observeVocalEnabled(): Flowable<Boolean> {
        return vocalSettingsSaver.observeConnected().K()
    }

    /**
     * lagged is true only on the first resume after start, so resumes after a pause subscribe
     * without the timer.
     */
    private fun subscribeGpsAlerts(lagged: Boolean) {
        gpsDisposables.clear()
        // Delay sensor events by one second on the first resume
        gpsDisposables.add(observeVocalEnabled().l1 { enabled ->
            val events = if (lagged)
                // The one-second timer is placed ahead of the GPS connection stream only when
                // lagged is true.
                io.reactivex.Completable.timer(1, TimeUnit.SECONDS).f(sensorController.observeGpsConnected())
            else sensorController.observeGpsConnected()
            gateChannel(enabled, "GPS Sensor", events)
        }.D0(processorThread)
                // Actually filter status events
                .x(RxUtils.ChangesDetector())
                .e1({ sayGpsSensorStateChanged(it) }, { emitError(it, "GPS EVENTS ALERTS") }))
    }

    /**
     * Mirrors subscribeGpsAlerts but for the heart-rate sensor, with the same first-resume lag
     * rule.
     */
    private fun subscribeHrSensorAlerts(lagged: Boolean) {
        hrSensorDisposables.clear()
        // Delay sensor events by one second on the first resume
        hrSensorDisposables.add(observeVocalEnabled().l1 { enabled ->
            val events = if (lagged)
                io.reactivex.Completable.timer(1, TimeUnit.SECONDS).f(sensorController.observeHrConnected())
            else sensorController.observeHrConnected()
            gateChannel(enabled, "HR Sensor", events)
        }.D0(processorThread)
                // Actually filter status events
                .x(RxUtils.ChangesDetector())
                .e1({ sayHrSensorStateChanged(it) }, { emitError(it, "SENSOR EVENTS ALERTS") }))
    }

    /**
     * Watches raw HR sensor events; only VALUE_OVER_MAX leads to alert items, and any other event
     * maps to an empty stream.
     */
    private fun subscribeHrOverMax() {
        hrOverMaxDisposables.clear()
        hrOverMaxDisposables.add(observeVocalEnabled().l1 { enabled ->
            gateChannel(enabled, "HR Over max", sensorController.observeHrEvents())
        }.l1 {
            // Repeat the alert every 30 seconds until another sensor event arrives
            if (it == HrSensorEvent.VALUE_OVER_MAX)
                // The number later passed to sayHrOverMax is this emitted value plus one, so the
                // log counts from one.
                Flowable.u0(0, 30, TimeUnit.SECONDS).I0()
            else Flowable.empty()
        }.D0(processorThread)
                .e1({ sayHrOverMax(it + 1) }, { emitError(it, "SENSOR OVER MAX ALERTS") }))
    }

    /**
     * Subscribed by start rather than resume, so the initial countdown keeps running across pauses
     * until stop.
     */
    private fun subscribeCountdownAlerts() {
        countdownDisposables.clear()
        // countdownSource.isEnabled is read for each state as it arrives, so disabling the
        // countdown silences states already in flight.
        countdownDisposables.add(observeVocalEnabled().l1 { enabled ->
            val source = countdownSource.observeState()
            gateChannel(enabled, "Initial Countdown", source)
        }.d0 { countdownSource.isEnabled }.D0(processorThread)
                .e1({ sayInitialCountdown(it) }, { emitError(it, "COUNTDOWN ALERTS") }))
    }

    /**
     * Applies in both modes, but speech also depends on sessionEmpty at the moment each measure
     * arrives.
     */
    private fun subscribeRecurrentMeasures() {
        recurrentDisposables.clear()
        recurrentDisposables.add(observeVocalEnabled().l1 { enabled ->
            gateChannel(enabled, "Recurrent Measures", recurrentSource.observeMeasureFeedback())
        }.D0(processorThread)
                .e1({ (sport, measure) ->
                    if (!sessionEmpty.get()) {
                        // Reached only when sessionEmpty is false, i.e. in free mode or when the
                        // latest lesson preview had type EMPTY.
                        sayRecurrentMeasures(sport, measure)
                    }
                }, { emitError(it, "METRICS NOTIFICATIONS") }))
    }

    /**
     * Combines a per-setting switch with the global one: if the setting is off the result is false
     * whatever the global switch says; if it is on, the result follows observeVocalEnabled.
     */
    private fun observeSetting(key: VocalSetting): Flowable<Boolean> =
            vocalSettingsSaver.observeDeviceEnabled(key).l1 { enabled ->
                if (enabled) observeVocalEnabled() else Flowable.just(false)
            }.K()

    /**
     * Coaching mode only; keeps sessionEmpty in step with the latest lesson preview type.
     */
    private fun subscribeSessionCheck() {
        sessionDisposables.clear()
        sessionDisposables.add(coachingEventSource.getLessonPreviews().e1({
            // Example: a preview of type EMPTY sets false, so recurrent measures are spoken; any
            // other type sets true and silences them.
            sessionEmpty.set(it.type != CoachingEventType.EMPTY)
        }, { emitError(it, "CHECK SESSION COACHING") }))
    }

    /**
     * Subscribed by start and not touched by pause, so auto-pause announcements can still be
     * spoken while the activity is paused.
     */
    private fun subscribeAutoPause() {
        autoPauseDisposables.clear()
        autoPauseDisposables.add(observeVocalEnabled().l1 { enabled ->
            gateChannel(enabled, "Autopause",
                    autoPauseVocalChannel.toFlowable(io.reactivex.BackpressureStrategy.LATEST))
        }.D0(processorThread)
                .e1({ sayAutoPaused(it) }, { emitError(it, "AUTO PAUSE VOCAL") }))
    }

    /**
     * Wraps the throwable as a NOTIFICATIONS error with the channel tag, so listeners can tell
     * which channel failed.
     */
    private fun emitError(it: Throwable, where: String) {
        errors.onNext(ActivityProcessorError(it, ActivityProcessorError.ErrorType.NOTIFICATIONS, where))
    }

    /**
     * Exposes errors read-only; a PublishSubject does not replay, so errors emitted before a
     * listener subscribes are not delivered to it.
     */
    fun getErrors(): Flowable<ActivityProcessorError> {
        return errors.toFlowable(io.reactivex.BackpressureStrategy.LATEST).hide()
    }

    /**
     * Gated by the ZONES setting, unlike the other coaching channels, which use COACHING.
     */
    private fun subscribeCoachingAlerts() {
        coachingAlertDisposables.clear()
        coachingAlertDisposables.add(observeSetting(VocalSetting.ZONES).l1 { enabled ->
            gateChannel(enabled, "Coaching Alerts", coachingAlertSource.lessonPreviews)
        }.D0(processorThread)
                .e1({ sayCoachingAlert(it) }, { emitError(it, "COACHING ALERTS") }))
    }

    ////////////
    // SAYINGS
    ////////////

    private fun sayAutoPaused(pause: Boolean) {
        // Each announcement below is preceded by begin on the vibrator controller, whichever way
        // pause goes.
        logger.info("[VF] sayAutoPaused {}", pause)
        vibratorController.begin()
        if (pause) {
            vocalFeedbackController.announceAutoPauseOn()
        } else {
            vocalFeedbackController.announceAutoPauseOff()
        }
    }

    /**
     * The breach's limit picks the sound: TOO_LOW uses the primary alert, TOO_HIGH the secondary
     * one.
     */
    private fun sayCoachingAlert(detail: ZoneBreach) {
        logger.info("[VF] sayCoachingAlert {}", detail.limit)
        vibratorController.begin()
        when (detail.limit) {
            ZoneBreach.Violation.TOO_LOW -> {
                vocalFeedbackController.announceAlert()
            }
            ZoneBreach.Violation.TOO_HIGH -> {
                vocalFeedbackController.announceAlertSecondary()
            }
        }
    }

    /**
     * Vibration happens only for selected tags; the label is announced in either case.
     */
    private fun sayCoachingCountdown(state: Tag) {
        logger.info("[VF] sayCoachingCountdown {}", state.label)
        if (state.isSelected) {
            vibratorController.begin()
        }
        vocalFeedbackController.announceCoaching(state.label)
    }

    /**
     * Unlike titles, coaching events are spoken without calling the vibrator controller.
     */
    private fun sayCoachingEvent(message: String) {
        logger.info("[VF] sayCoachingEvent {}", message)
        vocalFeedbackController.announceCoaching(message)
    }

    /**
     * Reached only for non-blank titles while not paused, per observeCoachingTitles.
     */
    private fun sayCoachingTitle(title: String) {
        logger.info("[VF] sayCoachingTitle {}", title)
        vibratorController.begin()
        vocalFeedbackController.announceCoaching(title)
    }

    /**
     * true announces GPS lost, false announces GPS found.
     */
    private fun sayGpsSensorStateChanged(isGpsLost: Boolean) {
        logger.info("[VF] sayGpsSensorStateChanged {}", isGpsLost)
        vibratorController.begin()
        if (isGpsLost) {
            vocalFeedbackController.announceGpsLost()
        } else {
            vocalFeedbackController.announceGpsFound()
        }
    }

    /**
     * The argument is only logged; the same alert is announced on every repeat, and this path
     * calls finish rather than begin.
     */
    private fun sayHrOverMax(seconds: Long) {
        logger.info("[VF] sayHrOverMax for the {} time", seconds)
        vibratorController.finish()
        vocalFeedbackController.announceCoachingAlert()
    }

    /**
     * true announces heart rate lost, false announces heart rate found.
     */
    private fun sayHrSensorStateChanged(state: Boolean) {
        logger.info("[VF] sayHrSensorStateChanged {}", state)
        vibratorController.begin()
        if (state) {
            vocalFeedbackController.announceHeartRateLost()
        } else {
            vocalFeedbackController.announceHeartRateFound()
        }
    }

    /**
     * Gated by the COACHING setting and cleared on pause, so it is rebuilt on each coaching-mode
     * resume.
     */
    private fun subscribeCoachingCountdown() {
        coachingCountdownDisposables.clear()
        coachingCountdownDisposables.add(observeSetting(VocalSetting.COACHING).l1 { enabled ->
            gateChannel(enabled, "Coaching Countdown",
                    coachingVocalMessagesSource.getAdvicePreviews())
        }.D0(processorThread).K()
                .e1({ sayCoachingCountdown(it) }, { emitError(it, "COACHING COUNTDOWN") }))
    }

    /**
     * Only the text of each program preview reaches sayCoachingEvent.
     */
    private fun subscribeCoachingEvents() {
        coachingEventDisposables.clear()
        coachingEventDisposables.add(observeSetting(VocalSetting.COACHING).l1 { enabled ->
            gateChannel(enabled, "Coaching Events", coachingEventSource.getProgramPreviews())
        }.A0 { it.text }.D0(processorThread).K()
                .e1({ sayCoachingEvent(it) }, { emitError(it, "COACHING EVENTS") }))
    }

    /**
     * No vibration here; only GO and IN_PROGRESS produce speech, so any other SyncState value
     * stays silent.
     */
    private fun sayInitialCountdown(state: Countdown) {
        logger.info("[VF] sayInitialCountdown {}", state)
        when (state.state) {
            SyncState.GO -> vocalFeedbackController.announceCountdownStart()
            SyncState.IN_PROGRESS -> vocalFeedbackController.announceCountdown(state.value)
        }
    }

    /**
     * Time and heart rate are only logged; the announcement is driven by the sport selection
     * alone.
     */
    private fun sayRecurrentMeasures(sport: SportSelection, measure: DCMeasure) {
        logger.info("[VOCAL MEASURES] sayRecurrentMeasures at {}({})", measure.time,
                measure.heartRate)
        vocalFeedbackController.announceMeasure(sport)
    }

    fun enableCoachingMode() {
        mode = Mode.COACHING
        logger.info("[VF] coaching mode enabled")
    }

    /**
     * Pushed straight into the auto-pause subject; see the note on autoPauseVocalChannel for when
     * values are dropped.
     */
    fun setAutoPauseVocalChannel(enabled: Boolean) {
        autoPauseVocalChannel.onNext(enabled)
    }

    /**
     * Titles, countdown, auto-pause and session-check subscriptions stay alive; titles are
     * silenced by the pause flag instead of being disposed.
     */
    fun pause() {
        logger.debug("[VF] {} paused", mode)
        activityPaused.accept(true)
        coachingEventDisposables.clear()
        coachingCountdownDisposables.clear()
        recurrentDisposables.clear()
        coachingAlertDisposables.clear()
        hrSensorDisposables.clear()
        hrOverMaxDisposables.clear()
        gpsDisposables.clear()
    }

    /**
     * Expected after start; count is 1 only for the first resume, which is what turns on the
     * sensor lag.
     */
    fun resume() {
        val count = resumeCount.incrementAndGet()
        logger.debug("[VF] {} resumed {}", mode, count)
        activityPaused.accept(false)
        // Coaching listeners are added only if enableCoachingMode ran before this resume.
        if (mode == Mode.COACHING) {
            // Listeners for a coached session
            subscribeSessionCheck()
            observeCoachingTitles()
            subscribeCoachingCountdown()
            subscribeCoachingEvents()
            subscribeCoachingAlerts()
        } else {
            // In free mode there is no session check, so the flag is reset to let recurrent
            // measures speak.
            sessionEmpty.set(false)
        }
        // Listeners that apply to all modes
        subscribeRecurrentMeasures()
        subscribeHrOverMax()
        // Listeners that require a delay
        subscribeHrSensorAlerts(count == 1)
        subscribeGpsAlerts(count == 1)
    }

    /**
     * Resets the resume counter so the next resume counts as the first and lags the sensor alerts.
     */
    fun start() {
        resumeCount.set(0)
        // The matching setSkipNext(false) is made directly on recurrentSource in stop.
        vocalFeedbackController.dispatchEvent { recurrentSource.setSkipNext(true) }
        subscribeCountdownAlerts()
        subscribeAutoPause()
    }

    /**
     * Returns to free mode and clears every channel, so a later start/resume cycle begins from
     * scratch.
     */
    fun stop() {
        mode = Mode.FREE
        resumeCount.set(0)
        recurrentSource.setSkipNext(false)
        vocalFeedbackController.shutdown()
        countdownSource.stop()

        autoPauseDisposables.clear()
        countdownDisposables.clear()
        // The disposable is dropped after disposing so the guard in observeCoachingTitles lets the
        // next coaching resume subscribe again.
        RxUtils.dispose(coachingTitlesDisposable)
        coachingTitlesDisposable = null
        coachingCountdownDisposables.clear()
        coachingEventDisposables.clear()
        coachingAlertDisposables.clear()
        pendingDisposables.clear()
        sessionDisposables.clear()
        recurrentDisposables.clear()
        hrSensorDisposables.clear()
        hrOverMaxDisposables.clear()
        gpsDisposables.clear()
    }

    /**
     * FREE enables only the mode-independent listeners; COACHING adds the coached-session ones on
     * resume.
     */
    private enum class Mode {
        FREE,
        COACHING
    }

    /**
     * Copies constructor parameters into the read-only fields declared above.
     */
    init {
        this.vibratorController = vibratorController
        this.countdownSource = initialCountdownSource
        this.vocalFeedbackController = vocalFeedbackController
        this.vocalSettingsSaver = vocalSettingsSaver
        this.coachingTitleSource = coachingTitleSource
        this.coachingAlertSource = coachingAlertSource
        this.coachingVocalMessagesSource = coachingVocalMessagesSource
        this.coachingEventSource = coachingEventSource
        this.sensorController = sensorController
        this.recurrentSource = recurrentSource
        this.processorThread = processorThread
    }
}
