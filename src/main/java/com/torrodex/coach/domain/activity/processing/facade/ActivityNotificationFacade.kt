/*
 * Turns activity lifecycle calls and several reactive sources into spoken feedback and vibrations,
 * with every sink running on the processor scheduler. start() opens the initial-countdown and
 * auto-pause channels; each onActivityResumed() sets up the measure and sensor channels, plus the
 * coaching channels in coaching mode, while onActivityPaused() clears most of them and stop()
 * clears everything. Each channel is gated by the general vocal-feedback setting, and coaching
 * channels also by a per-option setting, through switchIf, which swaps in an empty stream when
 * disabled. A channel error ends that subscription and is published as an ActivityProcessorError
 * on the errors subject. The expected order is start, optionally enableCoaching, then resume/pause
 * pairs, then stop.
 */
package com.torrodex.coach.domain.activity.processing.facade

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingAlertSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingVocalMessagesSource
import com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError
import com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.activity.CountdownEventType
import com.torrodex.coach.domain.entities.activity.CountdownWrapper
import com.torrodex.coach.domain.entities.coaching.activity.CoachingAlert
import com.torrodex.coach.domain.entities.coaching.activity.CoachingMessage
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.vocal.VocalFeedbackController
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.VibratorController
import com.torrodex.coach.domain.gateways.VocalSettingsSaver
import com.torrodex.coach.domain.settings.vocal.VocalFrequencySettingsConfig
import com.torrodex.coach.domain.utils.RxUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.subjects.PublishSubject
import toothpick.InjectConstructor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Presentation logic for activities
 * - vocal feedback
 * - message alerts
 */
@InjectConstructor
class ActivityNotificationFacade(
    private val initialCountdownSource: ActivityInitialCountdownSource,
    private val vibratorController: VibratorController,
    private val vocalFeedbackController: VocalFeedbackController,
    private val vocalSettingsSaver: VocalSettingsSaver,
    private val coachingTitleSource: CoachingTitleSource,
    private val coachingAlertSource: CoachingAlertSource,
    private val coachingVocalMessagesSource: CoachingVocalMessagesSource,
    private val coachingEventSource: CoachingEventSource,
    private val sensorController: TrackerSensorController,
    private val recurrentSource: RecurrentVocalFeedbackSource,
    @ActivityProcessorThread private val processorThread: Scheduler,
) {

    private val log by lazyLogger()

    /**
     * Latest paused state, replayed to new subscribers; it has no initial value, so the
     * coaching-title combineLatest stays silent until the first resume or pause.
     */
    private val isActivityPaused = BehaviorRelay.create<Boolean>()

    /**
     * Hot subject with no replay, so auto-pause values sent before start() subscribes the channel
     * are lost.
     */
    private val autoPauseVocalChannel: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Hot sink for channel errors; errors raised while nobody observes observeErrors() are
     * dropped.
     */
    private val errors = PublishSubject.create<ActivityProcessorError>()

    /**
     * One container per channel so each can be cleared on its own; clear() disposes the contents
     * but keeps the container usable for the next add.
     */
    private val autoPauseSubscription = CompositeDisposable()
    private val initialCountdownSubscription = CompositeDisposable()
    /**
     * Kept as a plain Disposable because the title channel survives pauses and is only torn down
     * in stop().
     */
    private var coachingTitlesSubscription: Disposable? = null
    private val measuresSubscription = CompositeDisposable()
    private val hrSensorSubscription = CompositeDisposable()
    private val hrOverMaxSensorSubscription = CompositeDisposable()
    private val gpsSensorSubscription = CompositeDisposable()
    private val coachingAlertsSubscription = CompositeDisposable()
    private val coachingMessagesSubscription = CompositeDisposable()
    private val coachingEventsSubscription = CompositeDisposable()
    private val sessionIsCoachingSubscription = CompositeDisposable()
    private val recurringNotificationsSubscription = CompositeDisposable()

    /**
     * Counts resumes since the last start() or stop(); the value 1 marks the first resume, which
     * delays sensor feedback.
     */
    private val resumeCounter = AtomicInteger(0)

    /**
     * Read only in onActivityResumed, so a change here affects channels from the next resume on.
     */
    private var mode = Mode.FREE
    /**
     * Written by the media-events subscriber and read by the measures subscriber, which can run on
     * different threads.
     */
    private val sessionIsMedia = AtomicBoolean(false)


    /**
     * Counter reset, controller initialization, then the two channels that live for the whole
     * session and are not touched by pause.
     */
    fun start() {
        resumeCounter.set(0)

        // The callback turns on the recurrent source's skip filter; stop() turns it off again.
        vocalFeedbackController.initialize {
            recurrentSource.setSkipFilter(true)
        }

        observeInitialCountdownChannel()
        observeAutoPausedChannel()
    }

    /**
     * Takes effect at the next onActivityResumed, since mode is only checked there; stop() resets
     * it to FREE.
     */
    fun enableCoaching() {
        mode = Mode.COACHING
        log.info("[VF] coaching mode enabled")
    }

    fun onActivityResumed() {

        // After start(), the first resume yields 1 (sensor delay on) and the second yields 2 (no
        // delay).
        val counter = resumeCounter.incrementAndGet()

        log.debug("[VF] {} resumed {}", mode, counter)

        // Emitting false lets the coaching-title filter pass titles again.
        isActivityPaused.accept(false)

        // Each call re-subscribes these channels after the pause cleared them; the title channel
        // is created only if it is not already live.
        if (mode == Mode.COACHING) {
            observeSessionIsMedia()

            observeCoachingTitlesChannel()
            observeCoachingCountdownChannel()
            observeCoachingEventsChannel()
            observeCoachingAlertsChannel()
        } else {
            // In free mode no media-event subscription exists, so the flag is cleared to let
            // recurrent measures be spoken.
            sessionIsMedia.set(false)
        }

        // Each observe method clears its own container first, so repeated resumes never stack
        // duplicate subscriptions.
        observeMeasuresFeedbackChannel()
        observeHrOverMaxFeedbackChannel()

        // on the first resume, sensor state feedback starts after a one second delay

        observeHrChangesFeedbackChannel(delay = counter == 1)

        observeGpsChangesFeedbackChannel(delay = counter == 1)
    }

    /**
     * Reaches speech only while the auto-pause channel from start() is live and general feedback
     * is enabled.
     */
    fun onActivityAutoPaused(paused: Boolean) {
        autoPauseVocalChannel.onNext(paused)
    }

    /**
     * Countdown, auto-pause, coaching titles and the media-event subscription stay alive; titles
     * are muted through isActivityPaused instead of being cleared.
     */
    fun onActivityPaused() {

        log.debug("[VF] {} paused", mode)

        isActivityPaused.accept(true)

        coachingEventsSubscription.clear()
        coachingMessagesSubscription.clear()

        measuresSubscription.clear()
        coachingAlertsSubscription.clear()

        hrSensorSubscription.clear()
        hrOverMaxSensorSubscription.clear()
        gpsSensorSubscription.clear()
    }

    /**
     * Converts the hot subject with LATEST backpressure; hide() keeps callers from casting back to
     * the subject.
     */
    fun observeErrors(): Flowable<ActivityProcessorError> = errors
        .toFlowable(BackpressureStrategy.LATEST)
        .hide()

    /**
     * Tears down every channel and resets mode and counter, so a later start() begins a fresh
     * session.
     */
    fun stop() {
        mode = Mode.FREE
        resumeCounter.set(0)

        recurrentSource.setSkipFilter(false)

        vocalFeedbackController.scheduleFlush()

        initialCountdownSource.cancel()

        autoPauseSubscription.clear()
        initialCountdownSubscription.clear()

        // Nulling the reference lets the next session's first coaching resume build a new title
        // subscription.
        RxUtils.dispose(coachingTitlesSubscription)
        coachingTitlesSubscription = null

        coachingMessagesSubscription.clear()
        coachingEventsSubscription.clear()
        coachingAlertsSubscription.clear()
        sessionIsCoachingSubscription.clear()

        recurringNotificationsSubscription.clear()

        measuresSubscription.clear()

        hrSensorSubscription.clear()
        hrOverMaxSensorSubscription.clear()
        gpsSensorSubscription.clear()
    }

    private fun observeInitialCountdownChannel() {
        initialCountdownSubscription.clear()

        // The isEnabled check runs on each emission, so countdown values pass or drop according to
        // the source's state at that moment.
        initialCountdownSubscription.add(observeFeedbackAvailability()
            .switchMap { enabled -> switchIf(enabled, "Initial Countdown", initialCountdownSource.listen()) }
            .filter { initialCountdownSource.isEnabled }
            .observeOn(processorThread)
            .subscribe(this::sayInitialCountdown) { error ->
                publishNotificationsError(error, "COUNTDOWN ALERTS")
            }
        )
    }

    private fun observeAutoPausedChannel() {
        autoPauseSubscription.clear()

        // Wraps the subject as a Flowable so it can be the inner stream of switchMap; LATEST keeps
        // only the newest pending value.
        val autoPausedChannel = autoPauseVocalChannel
            .toFlowable(BackpressureStrategy.LATEST)

        autoPauseSubscription.add(
            observeFeedbackAvailability()
                .switchMap { enabled -> switchIf(enabled, "Autopause", autoPausedChannel) }
                .observeOn(processorThread)
                .subscribe(this::sayAutoPaused) { error ->
                    publishNotificationsError(error, "AUTO PAUSE VOCAL")
                }
        )
    }

    /**
     * Notifications for static values such as '30 seconds Longs'
     * want to be aware of updates as well
     */
    private fun observeCoachingTitlesChannel() {

        // Skips re-creation while a live subscription exists, so its distinctUntilChanged state
        // carries across pause and resume.
        val subscription = coachingTitlesSubscription
        if (subscription != null && !subscription.isDisposed) return

        // Combined with titles so a title arriving while paused is held back and spoken on resume,
        // when combineLatest re-emits it.
        val saysCurrentTitle = isActivityPaused.toFlowable(BackpressureStrategy.LATEST)

        val coachingTitlesChannel = observeOptionFeedbackAvailability(VocalSetting.COACHING)
            .switchMap { enabled -> switchIf(enabled, "Coaching Titles", coachingTitleSource.coachingTitles) }

        coachingTitlesSubscription =
            Flowables.combineLatest(saysCurrentTitle, coachingTitlesChannel)
                .filter { (activityIsPaused, currentTitle) -> !activityIsPaused && currentTitle.trim().isNotEmpty() }
                .map { (_, currentTitle) -> currentTitle }
                .distinctUntilChanged()
                .observeOn(processorThread)
                .subscribe(this::sayCoachingTitle) { error ->
                    publishNotificationsError(error, "COACHING TITLES")
                }
    }

    private fun observeCoachingCountdownChannel() {
        // Recreated on every resume, so the distinctUntilChanged memory starts empty each time and
        // the current message can be spoken again.
        coachingMessagesSubscription.clear()
        coachingMessagesSubscription.add(observeOptionFeedbackAvailability(VocalSetting.COACHING)
            .switchMap { enabled -> switchIf(enabled, "Coaching Countdown", coachingVocalMessagesSource.coachingVocalMessages) }
            .observeOn(processorThread)
            .distinctUntilChanged()
            .subscribe(this::sayCoachingCountdown) { error ->
                publishNotificationsError(error, "COACHING COUNTDOWN")
            }
        )
    }

    private fun observeSessionIsMedia() {
        sessionIsCoachingSubscription.clear()
        // Any event type other than EMPTY marks the session as media, which silences recurrent
        // measures.
        sessionIsCoachingSubscription.add(coachingEventSource.mediaEvents
            .subscribe({ event ->
                sessionIsMedia.set(event.eventType != CoachingEventType.EMPTY)
            }, { error ->
                publishNotificationsError(error, "CHECK SESSION COACHING")
            })
        )
    }

    private fun observeCoachingEventsChannel() {
        coachingEventsSubscription.clear()
        // Dedup runs on the extracted text, so two events carrying the same text in a row are
        // spoken once.
        coachingEventsSubscription.add(observeOptionFeedbackAvailability(VocalSetting.COACHING)
            .switchMap { enabled -> switchIf(enabled, "Coaching Events", coachingEventSource.textEvents) }
            .map { it.value }
            .observeOn(processorThread)
            .distinctUntilChanged()
            .subscribe(this::sayCoachingEvent) { error ->
                publishNotificationsError(error, "COACHING EVENTS")
            }
        )
    }

    private fun observeCoachingAlertsChannel() {
        coachingAlertsSubscription.clear()
        // Gated by the ZONES option rather than COACHING, and without dedup, so every emitted
        // alert vibrates.
        coachingAlertsSubscription.add(observeOptionFeedbackAvailability(VocalSetting.ZONES)
            .switchMap { enabled -> switchIf(enabled, "Coaching Alerts", coachingAlertSource.coachingAlertValues) }
            .observeOn(processorThread)
            .subscribe(this::sayCoachingAlert) { error ->
                publishNotificationsError(error, "COACHING ALERTS")
            }
        )
    }

    private fun observeMeasuresFeedbackChannel() {
        measuresSubscription.clear()
        // Triggers keep flowing during a media session but are dropped in the subscriber while
        // sessionIsMedia is true.
        measuresSubscription.add(observeFeedbackAvailability()
            .switchMap { enabled -> switchIf(enabled, "Recurrent Measures", recurrentSource.observeMeasureVocalFeedbackTriggers()) }
            .observeOn(processorThread)
            .subscribe({ (config, measure) ->
                if (!sessionIsMedia.get()) {
                    sayRecurrentMeasures(config, measure)
                }
            }, { error ->
                publishNotificationsError(error, "METRICS NOTIFICATIONS")
            }))
    }


    private fun observeHrOverMaxFeedbackChannel() {
        hrOverMaxSensorSubscription.clear()
        // The second switchMap cancels any running repeat timer on each new HR event.
        hrOverMaxSensorSubscription.add(observeFeedbackAvailability()
            .switchMap { enabled -> switchIf(enabled, "HR Over max", sensorController.observeHrEvents()) }
            .switchMap { event ->
                if (event == HrSensorEvent.VALUE_OVER_MAX) {
                    // Emits 0 immediately, then 1, 2 … every 30 seconds until a different HR event
                    // arrives; the subscriber adds 1, so the first alert is number 1 and the next,
                    // 30 s later, is number 2.
                    Flowable.interval(0, 30, TimeUnit.SECONDS)
                        .onBackpressureLatest()
                } else {
                    Flowable.empty()
                }
            }
            .observeOn(processorThread)
            .subscribe({ counter ->
                sayHrOverMax(counter + 1)
            }, { error ->
                publishNotificationsError(error, "SENSOR OVER MAX ALERTS")
            }))
    }

    private fun observeHrChangesFeedbackChannel(delay: Boolean) {
        hrSensorSubscription.clear()

        hrSensorSubscription.add(observeFeedbackAvailability()
            .switchMap { enabled ->
                val meaningfulHr = when {
                    // Waits one second before subscribing to the HR state; the outer switchMap
                    // cancels the wait if the setting changes meanwhile.
                    delay -> Completable.timer(1, TimeUnit.SECONDS).andThen(sensorController.hasMeaningfulHr())
                    else -> sensorController.hasMeaningfulHr()
                }

                switchIf(enabled, "HR Sensor", meaningfulHr)
            }
            .observeOn(processorThread)
            .compose(RxUtils.ChangesDetector())
            .subscribe(this::sayHrSensorStateChanged) { error ->
                publishNotificationsError(error, "SENSOR EVENTS ALERTS")
            }
        )
    }

    private fun observeGpsChangesFeedbackChannel(delay: Boolean) {
        gpsSensorSubscription.clear()

        gpsSensorSubscription.add(observeFeedbackAvailability()
            .switchMap { enabled ->
                val meaningfulGps = when {
                    // Same one-second first-resume wait as the HR channel, applied to GPS state.
                    delay -> Completable.timer(1, TimeUnit.SECONDS).andThen(sensorController.hasMeaningfulGps())
                    else -> sensorController.hasMeaningfulGps()
                }

                switchIf(enabled, "GPS Sensor", meaningfulGps)
            }
            .observeOn(processorThread)
            .compose(RxUtils.ChangesDetector())
            .subscribe(this::sayGpsSensorStateChanged) { error ->
                publishNotificationsError(error, "GPS EVENTS ALERTS")
            }
        )
    }

    /**
     * Vocal feedbacks
     */

    private fun sayInitialCountdown(state: CountdownWrapper) {
        log.info("[VF] sayInitialCountdown {}", state)
        // Only GO and IN_PROGRESS are spoken; any other countdown type is ignored.
        when (state.type) {
            CountdownEventType.GO ->
                vocalFeedbackController.sayGo()
            CountdownEventType.IN_PROGRESS ->
                vocalFeedbackController.sayCountdown(state.currentValue)
            else -> Unit
        }
    }

    private fun sayAutoPaused(paused: Boolean) {
        log.info("[VF] sayAutoPaused {}", paused)
        // Vibrates first, then speaks; both directions of the auto-pause state are announced.
        vibratorController.vibrateOnce()
        if (paused) vocalFeedbackController.sayAutoPause() else vocalFeedbackController.sayAutoResume()
    }

    private fun sayCoachingTitle(title: String) {
        log.info("[VF] sayCoachingTitle {}", title)
        vibratorController.vibrateOnce()
        vocalFeedbackController.sayCoaching(title)
    }

    private fun sayCoachingCountdown(message: CoachingMessage) {
        log.info("[VF] sayCoachingCountdown {}", message.message)
        // Vibration depends on the message itself, unlike titles, which always vibrate.
        if (message.shouldVibrate()) vibratorController.vibrateOnce()
        vocalFeedbackController.sayCoaching(message.message)
    }

    private fun sayCoachingEvent(event: String) {
        log.info("[VF] sayCoachingEvent {}", event)
        // Speaks without vibrating.
        vocalFeedbackController.sayCoaching(event)
    }

    private fun sayCoachingAlert(alert: CoachingAlert) {
        log.info("[VF] sayCoachingAlert {}", alert.type)
        vibratorController.vibrateOnce()

        // Other alert types still vibrate above but produce no speech.
        when (alert.type) {
            CoachingAlert.AbnormalAlertType.TOO_LOW -> vocalFeedbackController.sayHurryUp()
            CoachingAlert.AbnormalAlertType.TOO_HIGH -> vocalFeedbackController.saySlowDown()
            else -> Unit
        }
    }

    private fun sayHrOverMax(repeatCounter: Long) {
        log.info("[VF] sayHrOverMax for the {} time", repeatCounter)
        // Uses the alert vibration pattern instead of the single vibration used elsewhere.
        vibratorController.vibrateAlert()
        vocalFeedbackController.sayHrOverMax()
    }

    private fun sayHrSensorStateChanged(current: Boolean) {
        log.info("[VF] sayHrSensorStateChanged {}", current)
        vibratorController.vibrateOnce()
        if (current) vocalFeedbackController.sayHrSensorFound() else vocalFeedbackController.sayHrSensorLost()
    }

    private fun sayGpsSensorStateChanged(current: Boolean) {
        log.info("[VF] sayGpsSensorStateChanged {}", current)
        vibratorController.vibrateOnce()
        if (current) vocalFeedbackController.sayGpsSensorFound() else vocalFeedbackController.sayGpsSensorLost()
    }

    private fun sayRecurrentMeasures(config: VocalFrequencySettingsConfig, measure: DCMeasure) {
        log.info("[VOCAL MEASURES] sayRecurrentMeasures at {}({})", measure.metric, measure.value)
        // The measure is only logged; the spoken sentences come from config alone.
        vocalFeedbackController.sayMeasuresSentences(config)
    }

    /**
     * Feedback availability
     */

    private fun observeFeedbackAvailability(): Flowable<Boolean> {
        // Dedup keeps repeated equal setting values from restarting the downstream switchMaps and
        // their inner sources.
        return vocalSettingsSaver.observeGeneralFeedbackEnabled()
            .distinctUntilChanged()
    }

    private fun observeOptionFeedbackAvailability(vocalSetting: VocalSetting): Flowable<Boolean> {
        // True only when both the option and general feedback are on; with the option off it emits
        // false without subscribing to the general setting.
        return vocalSettingsSaver.observeOptionEnabled(vocalSetting)
            .switchMap { enabled -> if (enabled) observeFeedbackAvailability() else Flowable.just(false) }
            .distinctUntilChanged()
    }

    private fun publishNotificationsError(error: Throwable, place: String) {
        // Tags the error as a NOTIFICATIONS error with the channel label so observers can tell
        // which channel failed.
        ActivityProcessorError(
            error,
            ActivityProcessorError.Type.NOTIFICATIONS,
            place
        ).also(errors::onNext)
    }

    /**
     * Commons
     */


    private fun <T> switchIf(enabled: Boolean, target: String, success: Flowable<T>): Flowable<T> {
        // Returning an empty stream when disabled makes the caller's switchMap drop the previous
        // inner source and stay silent until enabled again.
        return when {
            enabled -> log.debug("[VF] Channel({}) started", target).let { success }
            else -> Flowable.empty<T>().also { log.warn("[VF] Channel({}) stopped", target) }
        }
    }

    /**
     * Picks whether a resume also sets up the coaching channels.
     */
    private enum class Mode {
        FREE,
        COACHING
    }
}
