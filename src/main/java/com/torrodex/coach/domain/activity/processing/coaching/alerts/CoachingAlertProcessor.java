/*
 * Turns target-zone readings into delayed coaching alerts. initialize() subscribes to the
 * target-zone stream and to the HR and GPS validity streams on the computation scheduler. A
 * TOO_LOW or TOO_HIGH reading that passes the sensor checks starts a 30-second countdown, and
 * other readings cancel it. A countdown that completes without being cancelled or replaced emits
 * its alert to subscribers of getCoachingAlertValues(). The validity flags, the NORMAL latch and
 * the single scheduledEvent slot are shared by the stream callbacks and the timer, with the slot
 * guarded by the instance lock; release() resets everything until initialize() runs again.
 */
package com.torrodex.coach.domain.activity.processing.coaching.alerts;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingAlertSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.entities.coaching.activity.CoachingAlert;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValueType;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoachingAlertProcessor implements CoachingAlertProcessorApi, CoachingAlertSource {

    /**
     * Seconds an out-of-zone condition must persist before its alert is emitted; e.g. TOO_HIGH at
     * t=0, followed only by more identical TOO_HIGH readings, fires at t=30 s.
     */
    private static final int COACHING_ALERT_DELAY = 30;
    private static final Logger log = LoggerFactory.getLogger("CoachingAlertProcessorImplementation");

    private final BuildConfiguration config;
    private final CoachingTargetZoneSource targetZoneValueSource;
    private final TrackerSensorController sensorController;
    private final SchedulersWrapper schedulers;

    /**
     * Subscribers get only alerts emitted after they subscribe; nothing is replayed to late
     * subscribers.
     */
    private final Subject<CoachingAlert> alertsSubject = PublishSubject.create();
    /**
     * Validity flags start false, so no countdown can be scheduled until the matching sensor
     * stream reports true.
     */
    private final AtomicBoolean latestHrState = new AtomicBoolean();
    private final AtomicBoolean latestGpsState = new AtomicBoolean();
    /**
     * Latch set by the first NORMAL reading of any zone type after initialize(); until then no
     * alert of any zone is scheduled, because processTargetZoneValue checks it for every zone.
     */
    private final AtomicBoolean hasHrReachedNormalValue = new AtomicBoolean();
    private final CompositeDisposable workDisposable = new CompositeDisposable();

    /**
     * The one pending countdown, or null; read and written only under the instance lock, including
     * in the timer's doFinally block.
     */
    private CoachingAlertScheduledEvent scheduledEvent;

    @Inject
    public CoachingAlertProcessor(
            BuildConfiguration config,
            CoachingTargetZoneSource targetZoneValueSource,
            TrackerSensorController sensorController,
            SchedulersWrapper schedulers) {

        this.config = config;
        this.targetZoneValueSource = targetZoneValueSource;
        this.sensorController = sensorController;
        this.schedulers = schedulers;
    }

    public void initialize() {
        log.info("start alert processing");
        // Clearing first disposes subscriptions from an earlier initialize(), so a second call
        // does not subscribe twice.
        workDisposable.clear();
        hasHrReachedNormalValue.set(false);
        workDisposable.add(
                targetZoneValueSource.getTargetZoneValues()
                        .observeOn(schedulers.getComputation())
                        .subscribe(this::processTargetZoneValue, error -> log.warn("Coaching alert source observation failed", error))
        );
        workDisposable.add(
                sensorController.hasMeaningfulHr()
                        .onErrorReturnItem(false)
                        .observeOn(schedulers.getComputation())
                        .subscribe(hasMeaningfulHr -> {
                            latestHrState.set(hasMeaningfulHr);
                            // Each validity change re-checks the pending countdown, so losing the
                            // HR or GPS signal cancels it.
                            validateScheduledEvent();
                        }, error -> log.warn("Sensor HR state observation failed", error))
        );
        workDisposable.add(
                sensorController.hasMeaningfulGps()
                        .onErrorReturnItem(false)
                        .observeOn(schedulers.getComputation())
                        .subscribe(hasMeaningfulGps -> {
                            latestGpsState.set(hasMeaningfulGps);
                            validateScheduledEvent();
                        }, error -> log.warn("Sensor GPS state observation failed", error))
        );
    }

    public void release() {
        log.info("release alert processing");
        workDisposable.clear();
        // Disposing the pending timer here means no alert is emitted after release.
        stopCountdown();
        latestGpsState.set(false);
        latestHrState.set(false);
        hasHrReachedNormalValue.set(false);
    }

    @Override
    public void resetTargetZone() {
        stopCountdown();
    }

    @Override
    public Flowable<CoachingAlert> getCoachingAlertValues() {
        // LATEST keeps only the newest alert for a lagging subscriber; hide() stops callers
        // reaching the underlying Subject.
        return alertsSubject.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    /**
     * Every value other than TOO_LOW and TOO_HIGH, including NORMAL, maps to null, which
     * processTargetZoneValue treats as no alert.
     */
    private static CoachingAlert.AbnormalAlertType extractAlertEvent(TargetZoneValueType valueType) {
        switch (valueType) {
            case TOO_LOW:
                return CoachingAlert.AbnormalAlertType.TOO_LOW;
            case TOO_HIGH:
                return CoachingAlert.AbnormalAlertType.TOO_HIGH;
            default:
                return null;
        }
    }

    private void processTargetZoneValue(TargetZoneValue targetZoneValue) {
        CoachingTargetZoneType zoneType = targetZoneValue.getZoneType();
        CoachingAlert.AbnormalAlertType alertType = extractAlertEvent(targetZoneValue.getValueType());
        TargetZoneValueType valueType = targetZoneValue.getValueType();

        // Three outcomes: an out-of-zone reading with a valid sensor and the latch set schedules
        // or keeps a countdown; a NORMAL reading sets the latch and cancels; anything else, such
        // as a null zone or no signal, cancels.
        if (zoneType != null && alertType != null && validateZoneAgainstState(zoneType) && hasHrReachedNormalValue.get()) {
            CoachingAlert alert = new CoachingAlert(zoneType, alertType);
            startCountdown(alert);
        } else if (zoneType != null && valueType == TargetZoneValueType.NORMAL && alertType == null) {
            hasHrReachedNormalValue.set(true);
            stopCountdown();
        } else {
            stopCountdown();
        }
    }

    /**
     * An equal alert already pending keeps running, so repeated identical readings do not restart
     * the timer; e.g. TOO_HIGH at t=0 and t=10 still fires at t=30, while a different zone or
     * direction replaces it.
     */
    private synchronized void startCountdown(CoachingAlert alert) {
        if (scheduledEvent != null) {
            if (scheduledEvent.equalsType(alert)) {
                log.trace("Previously scheduled {} detected, skip to avoid duplication", alert);
                return;
            } else {
                // The old timer's doFinally runs on this thread during disposal, re-entering the
                // lock to clear the field before it is reassigned below.
                scheduledEvent.stop();
            }
        }
        // doFinally clears the field once the timer fires or is disposed, if it still holds this
        // alert, so the next reading can schedule afresh.
        scheduledEvent = new CoachingAlertScheduledEvent(
                log,
                alert,
                Single.timer(COACHING_ALERT_DELAY, TimeUnit.SECONDS)
                        .observeOn(schedulers.getComputation())
                        .doFinally(() -> {
                            synchronized (this) {
                                // Compares by identity, so a finishing timer clears only its own
                                // event, never one scheduled later with an equal alert.
                                if (scheduledEvent != null && scheduledEvent.getAlert() == alert) {
                                    scheduledEvent = null;
                                }
                            }
                        })
                        .subscribe(tick -> alertsSubject.onNext(alert),
                                error -> log.warn("event {} timer failed", alert, error)
                        )
        );
    }

    /**
     * Does nothing when nothing is pending, so release(), resetTargetZone() and every non-alert
     * reading can call it.
     */
    private synchronized void stopCountdown() {
        if (scheduledEvent != null) {
            scheduledEvent.stop();
            scheduledEvent = null;
        }
    }

    private synchronized void validateScheduledEvent() {
        if (scheduledEvent == null) {
            log.trace("no events scheduled");
            return;
        }

        // Applies the same sensor rule used when scheduling, so a countdown survives only while
        // its zone's sensor stays valid.
        boolean isConditionsFullfilled = validateZoneAgainstState(scheduledEvent.getAlert().getZone());
        if (!isConditionsFullfilled) {
            // The state snapshot is read just for this log line, and only in debug builds.
            if (config.getType().isDebug()) {
            final boolean hrStateCurrent = latestHrState.get();
            final boolean gpsStateCurrent = latestGpsState.get();
            final boolean hrNormalValueReached = hasHrReachedNormalValue.get();
                log.debug("scheduled {} will be cancelled because of state changed(hr: {}, gps: {}, normalHR : {})",
                        scheduledEvent.getAlert(), hrStateCurrent, gpsStateCurrent, hrNormalValueReached);
            }
            stopCountdown();
        }
    }

    private boolean validateZoneAgainstState(CoachingTargetZoneType targetZoneType) {
        switch (targetZoneType) {
            case HEART_RATE_ABSOLUTE:
            case HEART_RATE_RELATIVE:
                log.debug("checkvalues (hr: {}, normalHR : {})",
                        latestHrState.get(),
                        hasHrReachedNormalValue.get()
                );
                // Heart-rate zones need a valid HR signal and the latch; e.g. hr=true with
                // latch=false returns false and the countdown is cancelled. Speed needs only GPS
                // here.
                return latestHrState.get() && hasHrReachedNormalValue.get();
            case SPEED_ABSOLUTE:
                return latestGpsState.get();
            default:
                // Thrown from a stream callback, this reaches that subscription's error handler
                // and ends the subscription.
                throw new IllegalArgumentException("Unknown target zone type: " + targetZoneType);
        }
    }

    /**
     * Wraps the injected processor in a DIProvider; its factory resolves the processor from the
     * same scope.
     */
    public static class Provider extends DIProvider<CoachingAlertProcessor> {
        @Inject
        public Provider(CoachingAlertProcessor implementation) {
            super(implementation);
        }
    }

}
