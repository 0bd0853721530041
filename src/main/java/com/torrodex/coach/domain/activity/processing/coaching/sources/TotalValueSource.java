package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.entities.coaching.activity.TotalValue;

import io.reactivex.Flowable;

/**
 * What remains of the coached activity and of its current state.
 */
public interface TotalValueSource {
    Flowable<TotalValue> getRemainingActivityValues();

    Flowable<TotalValue> getRemainingStateValues();
}
