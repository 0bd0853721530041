package com.torrodex.coach.domain.activity.processing.coaching.sources;

import io.reactivex.Flowable;

/**
 * The title of the current state of the coached session.
 */
public interface CoachingTitleSource {
    Flowable<String> getCoachingTitles();
}
