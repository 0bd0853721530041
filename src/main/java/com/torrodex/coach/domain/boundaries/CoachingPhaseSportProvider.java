/*
 * Holds the phase sport as an int activity type id, with a setter, a stream and a synchronous
 * getter.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Flowable;

public interface CoachingPhaseSportProvider {
    void setPhaseSportId(int activityTypeId);

    Flowable<Integer> observePhaseSport();

    int getPhaseSportId();
}
