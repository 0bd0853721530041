/*
 * Shares the latest ManualSession with observers through a BehaviorRelay: the keeper pushes each
 * new session through the package-private notifyStateChanged, a subscriber gets the current value
 * at once and then each change, and currentManualSessionState reads a single value.
 */
package com.torrodex.coach.domain.manual_session.entity;

import com.torrodex.coach.domain.manual_session.model.ManualSession;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManualSessionPublisher {
    private final Logger log = LoggerFactory.getLogger(getClass().getSimpleName());
    private final BehaviorRelay<ManualSession> manualSessionState = BehaviorRelay.create();

    @Inject
    public ManualSessionPublisher() {
    }

    public Flowable<ManualSession> observeManualSessionState() {
        // Every relay value is logged, but distinctUntilChanged then drops a value equal to the
        // previous one, LATEST keeps only the newest value when a subscriber lags, and hide stops
        // callers from reaching the relay.
        return manualSessionState.toFlowable(BackpressureStrategy.LATEST)
                .doOnNext(session -> log.debug("[MANUAL FIX] session published: {}", session))
                .distinctUntilChanged()
                .hide();
    }

    public Single<ManualSession> currentManualSessionState() {
        // A relay never completes, so if no value has been accepted yet this waits for the first
        // one rather than failing.
        return manualSessionState.firstOrError();
    }

    void notifyStateChanged(ManualSession state) {
        manualSessionState.accept(state);
    }
}
