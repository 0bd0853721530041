package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue;

import io.reactivex.Flowable;

/**
 * The progress of the coached session through its states.
 */
public interface CoachingMilestoneSource {
    Flowable<MilestoneValue> getMilestoneValues();
}
