/*
 * Returns coaching summary data for an activity as a Maybe, which can complete without emitting a
 * value.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.sumup.SumUpCoachingData;

import io.reactivex.Maybe;

public interface SumUpCoachingDataProvider {

    Maybe<SumUpCoachingData> getCoachingData(DCActivity activity);
}
