/*
 * Accepts end-of-session reports, or a reset that clears the last one.
 */
package com.torrodex.coach.domain.activity.processing.coaching.sessionEnd;

public interface CoachingSessionEndProcessor {

    void reset();

    void report(boolean canContinue);

}
