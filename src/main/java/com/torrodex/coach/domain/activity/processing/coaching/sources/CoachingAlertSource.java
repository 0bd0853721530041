package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.entities.coaching.activity.CoachingAlert;

import io.reactivex.Flowable;

/**
 * The alerts to tell the user (out of the target zone...).
 */
public interface CoachingAlertSource {
    Flowable<CoachingAlert> getCoachingAlertValues();
}
