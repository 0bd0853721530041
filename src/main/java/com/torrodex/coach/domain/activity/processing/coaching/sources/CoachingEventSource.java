package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;

import io.reactivex.Flowable;

/**
 * The text and media events of the coached session, each when its milestone is reached.
 */
public interface CoachingEventSource {
    Flowable<CoachingEvent> getTextEvents();

    Flowable<CoachingEvent> getMediaEvents();
}
