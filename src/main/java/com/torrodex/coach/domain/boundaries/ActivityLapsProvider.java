/*
 * Streams an activity's laps by String id and accepts a range-change notice keyed by an int id.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.Lap;

import io.reactivex.Flowable;

import java.util.List;

public interface ActivityLapsProvider {
    Flowable<List<Lap>> observeLaps(String activityId);

    void notifyLapsRangeChanged(int activityId);
}
