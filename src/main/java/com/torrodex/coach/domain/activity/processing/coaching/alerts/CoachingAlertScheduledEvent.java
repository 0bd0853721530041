/*
 * Pairs one pending coaching alert with the disposable of its timer, so the processor can compare
 * a new alert against it and cancel the timer.
 */
package com.torrodex.coach.domain.activity.processing.coaching.alerts;

import com.torrodex.coach.domain.entities.coaching.activity.CoachingAlert;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;

class CoachingAlertScheduledEvent {

    private final Logger log;
    private final CoachingAlert alert;
    private final Disposable disposable;

    CoachingAlertScheduledEvent(Logger log, CoachingAlert alert, Disposable disposable) {
        this.log = log;
        this.alert = alert;
        this.disposable = disposable;
        log.debug("scheduled {}", alert);
    }

    void stop() {
        // Logs a cancellation only while the timer is still live, so stopping an event that
        // already fired or was disposed disposes again without logging.
        if (!disposable.isDisposed()) {
            log.debug("cancelled {}", alert);
        }
        RxUtils.dispose(disposable);
    }

    public CoachingAlert getAlert() {
        return alert;
    }

    boolean equalsType(CoachingAlert other) {
        return alert.equals(other);
    }

}
