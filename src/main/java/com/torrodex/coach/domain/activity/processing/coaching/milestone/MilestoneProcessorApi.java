package com.torrodex.coach.domain.activity.processing.coaching.milestone;

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;

/**
 * Follows the progress through the milestone of the coached state being run.
 */
public interface MilestoneProcessorApi {

    /**
     * Starts following the state's milestone from the given percentage, and stops following the
     * previous one.
     */
    void loadState(CoachedActivityState state, int stateIndex, double percentage);

    void stop();
}
