package com.torrodex.coach.domain.activity.processing.coaching.vocal;

/**
 * Lifecycle side of the vocal message source: start, then a delayed stop.
 */
public interface CoachingVocalMessagesProcessor {
    /**
     * start the strategy
     */
    void initialize();

    /**
     * stop emitting messages
     *
     * @param timeoutInMillis timeout to gracefully stop: let messages finish
     */
    void stop(Long timeoutInMillis);
}
