package com.torrodex.coach.domain.activity.processing.coaching.alerts;

/**
 * The target-zone alerts as the coached activity processing drives them.
 */
public interface CoachingAlertProcessorApi {

    /**
     * Forgets the pending alert, when the coached state (and so its zone) changes.
     */
    void resetTargetZone();
}
