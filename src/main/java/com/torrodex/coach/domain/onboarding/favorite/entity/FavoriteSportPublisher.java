/*
 * Keeps the latest favorite-sport choice state in a BehaviorRelay and offers it both as a stream
 * and as a one-shot read. notifyStateChanged is package-private, so only this package can push
 * states.
 */
package com.torrodex.coach.domain.onboarding.favorite.entity;

import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import javax.inject.Inject;

public class FavoriteSportPublisher {
    private final BehaviorRelay<FavoriteSportChoiceState> sportChoiceState = BehaviorRelay.create();

    @Inject
    public FavoriteSportPublisher() {
    }

    void notifyStateChanged(FavoriteSportChoiceState state) {
        sportChoiceState.accept(state);
    }

    public Flowable<FavoriteSportChoiceState> observeChoiceState() {
        // Slow consumers receive only the newest state, and a state equal to the one before it, by
        // equals, is dropped.
        return sportChoiceState.toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
                .hide();
    }

    public Single<FavoriteSportChoiceState> currentChoiceState() {
        // Emits the value held at subscription. If none has been pushed yet it waits, because the
        // relay never completes.
        return sportChoiceState.firstOrError();
    }
}
