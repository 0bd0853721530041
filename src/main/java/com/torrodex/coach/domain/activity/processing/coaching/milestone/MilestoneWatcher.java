package com.torrodex.coach.domain.activity.processing.coaching.milestone;

import io.reactivex.Flowable;

/**
 * Publishes progress toward one milestone until stop() is called. After that, no further values
 * come from the watcher.
 */
public interface MilestoneWatcher {

    /**
     * Subscribe to the observable to get milestone progress
     *
     * @return Observable which emit milestone progress
     */
    Flowable<Double> getMilestoneSubject();

    /**
     * Call this function if you want to stop watching the progresses.
     */
    void stop();
}
