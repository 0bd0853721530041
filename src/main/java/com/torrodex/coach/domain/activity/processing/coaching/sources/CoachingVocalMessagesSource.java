/*
 * Declares one Flowable that carries, item by item, the CoachingMessage values for the voice to
 * say.
 */
package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.entities.coaching.activity.CoachingMessage;

import io.reactivex.Flowable;

/**
 * The messages the voice coaching says.
 */
public interface CoachingVocalMessagesSource {
    Flowable<CoachingMessage> getCoachingVocalMessages();
}
