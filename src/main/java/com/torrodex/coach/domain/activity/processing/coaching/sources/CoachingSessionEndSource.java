package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndData;

import io.reactivex.Flowable;

/**
 * Tells when the coached session ends and with what.
 */
public interface CoachingSessionEndSource {
    Flowable<CoachingSessionEndData> getCoachingSessionEndData();
}
