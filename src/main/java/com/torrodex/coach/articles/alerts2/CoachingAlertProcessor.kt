/*
 * Turns target-zone readings into delayed zone-breach alerts that subscribers get through
 * lessonPreviews. start subscribes to the zone-value stream and to the HR and GPS connection
 * streams, and handles each on the computation scheduler. Zone values schedule or cancel a single
 * pending ScheduledAlert. Connection changes cancel that alert once its zone stops being active.
 * The flags hrInZone, gpsInZone and normalHr are shared by these callbacks and decide whether a
 * pending alert lasts through its 30 second timer. Call start before anything is delivered, stop
 * to drop the pending alert, and release to end the subscriptions and reset the flags.
 */
package com.torrodex.coach.articles.alerts2

import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.coaching2.RangeType
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.sources.LessonPreviewSource
import com.torrodex.coach.articles.sources.SessionPreviewSource
import com.torrodex.coach.articles.sources3.SensorsTracker
import com.torrodex.coach.articles.zones.ZoneBreach
import com.torrodex.coach.articles.zones.ZoneState
import com.torrodex.coach.articles.zones.ZoneValue
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class CoachingAlertProcessor(
    private val config: BuildConfiguration,
    private val targetZoneValueSource: SessionPreviewSource,
    private val sensorController: SensorsTracker,
    private val schedulers: SchedulersWrapper
) : LessonPreviewSource {
    companion object {
        private val log: Logger = LoggerFactory.getLogger("CoachingAlertProcessorImplementation")

        /**
         * Each of the three handlers only logs the failure at warn level, and start passes one to
         * each stream it subscribes to.
         */
        private object HrStateErrorHandler : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                log.warn("Sensor HR state observation failed", error)
            }
        }

        private object GpsStateErrorHandler : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                log.warn("Sensor GPS state observation failed", error)
            }
        }

        private object CoachingSourceErrorHandler : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                log.warn("Coaching alert source observation failed", error)
            }
        }

        /**
         * Only TOO_LOW and TOO_HIGH map to a violation. NORMAL or any other state gives null,
         * which onTargetZoneValue treats as no breach.
         */
        private fun ZoneState.toViolation(): ZoneBreach.Violation? = when (this) {
            ZoneState.TOO_LOW -> ZoneBreach.Violation.TOO_LOW
            ZoneState.TOO_HIGH -> ZoneBreach.Violation.TOO_HIGH
            else -> null
        }
    }

    /**
     * At most one alert waits at a time. Every access to this field sits in a synchronized method
     * or block, and it is cleared either by cancellation or when its own timer fires.
     */
    private var scheduledAlert: ScheduledAlert? = null

    /**
     * PublishSubject replays nothing, so a subscriber sees only breaches emitted after it
     * subscribes.
     */
    private val alertsSubject: Subject<ZoneBreach> = PublishSubject.create()

    /**
     * Written by the HR and GPS connection callbacks in start and read by isZoneActive. start does
     * not reset them, but release does.
     */
    private val hrInZone = AtomicBoolean(false)
    private val gpsInZone = AtomicBoolean(false)
    /**
     * Becomes true only after a NORMAL value with a zone arrives, and start and release reset it.
     * Until then no alert is scheduled, so breaches reported before the first NORMAL value are
     * dropped.
     */
    private val normalHr = AtomicBoolean(false)
    private val disposables = CompositeDisposable()

    /**
     * Each read wraps the same subject again. LATEST keeps only the newest breach for a slow
     * subscriber, and hide stops callers from casting back to the subject.
     */
    override val lessonPreviews: Flowable<ZoneBreach>
        get() = alertsSubject.toFlowable(BackpressureStrategy.LATEST).hide()

    @Synchronized
    private fun cancelScheduled() {
        scheduledAlert?.run {
            cancel()
            scheduledAlert = null
        }
    }

    fun start() {
        log.info("start alert processing")

        // clear disposes subscriptions from an earlier start but keeps the container usable, so
        // calling start twice does not subscribe twice. normalHr is reset so that a fresh NORMAL
        // value is needed again.
        disposables.clear()
        normalHr.set(false)

        disposables.add(
            targetZoneValueSource.sessionPreviews
                .observeOn(schedulers.computation)
                .e1(this::onTargetZoneValue, CoachingSourceErrorHandler)
        )

        disposables.add(
            sensorController.observeHrConnected()
                .M0(false)
                .observeOn(schedulers.computation)
                .e1(
                    {
                        // The flag is stored before onStateChanged runs, so the re-check sees the
                        // new connection state.
                        hrInZone.set(it)
                        onStateChanged()
                    }, HrStateErrorHandler
                )
        )

        disposables.add(
            sensorController.observeGpsConnected()
                .M0(false)
                .observeOn(schedulers.computation)
                .e1(
                    {
                        gpsInZone.set(it)
                        onStateChanged()
                    }, GpsStateErrorHandler
                )
        )
    }

    @Synchronized
    private fun onStateChanged() {
        val currentEvent = scheduledAlert

        if (currentEvent == null) {
            log.trace("no events scheduled")
            return
        }

        val zoneType = currentEvent.alert.zone

        // Example: a HEART_RATE_RELATIVE alert is pending and the HR stream reports false.
        // isZoneActive then returns false, and the alert is dropped before its timer fires.
        if (!isZoneActive(zoneType)) {
            if (config.type.isDebug()) {
                log.debug(
                    "scheduled {} will be cancelled because of state changed(hr: {}, gps: {}, normalHR : {})",
                    currentEvent.alert,
                    hrInZone.get(),
                    gpsInZone.get(),
                    normalHr.get()
                )
            }
            cancelScheduled()
        }
    }

    @Synchronized
    private fun scheduleAlert(alert: ZoneBreach) {
        // An equal pending alert keeps its running timer, so repeated TOO_HIGH readings do not
        // restart the 30 seconds. A different alert is cancelled and replaced. The return leaves
        // scheduleAlert itself because apply is inline.
        scheduledAlert?.apply {
            when (matches(alert)) {
                true -> {
                    log.trace("Previously scheduled {} detected, skip to avoid duplication", alert)
                    return
                }
                else -> cancel()
            }
        }

        // The alert is emitted only if it is not cancelled within 30 seconds
        val disposable =
            Single.timer(30, TimeUnit.SECONDS).observeOn(schedulers.computation).s {
                synchronized(this) {
                    // The field is cleared only if it still holds this exact alert object, so a
                    // newer alert stored there stays pending.
                    if (scheduledAlert?.alert === alert) {
                        scheduledAlert = null
                    }
                }
            }.Z(
                {
                    alertsSubject.onNext(alert)
                },
                {
                    log.warn("event {} timer failed", alert, it)
                })

        scheduledAlert = ScheduledAlert(log, alert, disposable)
    }

    /**
     * Heart-rate zones need both an HR connection and an earlier NORMAL value. Speed zones need
     * only GPS.
     */
    private fun isZoneActive(zoneType: RangeType): Boolean {
        return when (zoneType) {
            RangeType.HEART_RATE_ABSOLUTE, RangeType.HEART_RATE_RELATIVE -> {
                log.debug("check values (hr: {}, normalHR : {})", hrInZone.get(), normalHr.get())
                hrInZone.get() && normalHr.get()
            }
            RangeType.SPEED_ABSOLUTE -> gpsInZone.get()
        }
    }

    private fun onTargetZoneValue(targetZoneValue: ZoneValue) {
        val zone = targetZoneValue.zone
        val valueType = targetZoneValue.valueType
        val violation = valueType.toViolation()

        when {
            // normalHr is checked here as well, so speed breaches also wait for a first NORMAL
            // value. Example: SPEED_ABSOLUTE with TOO_HIGH, GPS connected and normalHr true
            // schedules ZoneBreach(SPEED_ABSOLUTE, TOO_HIGH). With normalHr false, the same value
            // falls to the else branch and cancels.
            zone != null && violation != null && isZoneActive(zone) && normalHr.get() -> {
                scheduleAlert(ZoneBreach(zone, violation))
            }

            // A NORMAL reading with a zone allows future alerts and drops any pending one.
            zone != null && valueType == ZoneState.NORMAL && violation == null -> {
                normalHr.set(true)
                cancelScheduled()
            }

            else -> cancelScheduled()
        }
    }

    /**
     * Only the pending alert is dropped. The subscriptions stay live, so later readings can
     * schedule new alerts.
     */
    fun stop() {
        cancelScheduled()
    }

    /**
     * Ends the subscriptions and clears every flag, so start must run again before alerts resume.
     */
    fun release() {
        log.info("release alert processing")
        disposables.clear()
        cancelScheduled()
        gpsInZone.set(false)
        hrInZone.set(false)
        normalHr.set(false)
    }
}
