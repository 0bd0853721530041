/*
 * Shares the latest ValidState of the edited session through a BehaviorRelay: the keeper pushes
 * each verdict through the package-private notifyStateChanged, subscribers get the current verdict
 * and then each change, and currentValidState reads a single value.
 */
package com.torrodex.coach.domain.manual_session.entity;

import com.torrodex.coach.domain.manual_session.model.ValidState;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManualSessionValidStatePublisher {
    private final Logger log = LoggerFactory.getLogger(getClass().getSimpleName());
    private final BehaviorRelay<ValidState> validStateRelay = BehaviorRelay.create();

    @Inject
    public ManualSessionValidStatePublisher() {
    }

    public Flowable<ValidState> observeManualSessionValid(){
        // The validity flag and the full state are logged for every value, before
        // distinctUntilChanged drops a state equal to the previous one; LATEST keeps only the
        // newest state for a lagging subscriber.
        return validStateRelay.toFlowable(BackpressureStrategy.LATEST)
                .doOnNext(state -> log.debug("[MANUAL FIX] session valid:\n isValid = {},\nfull = {}", state.isValid(), state))
                .distinctUntilChanged()
                .hide();
    }

    public Single<ValidState> currentValidState() {
        // The relay never completes, so with no state accepted yet this waits for the first one
        // instead of failing.
        return validStateRelay.firstOrError();
    }

    void notifyStateChanged(ValidState state){
        validStateRelay.accept(state);
    }
}
