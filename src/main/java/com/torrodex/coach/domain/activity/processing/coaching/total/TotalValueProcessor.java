package com.torrodex.coach.domain.activity.processing.coaching.total;

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;

import java.util.List;

/**
 * Processes the total (i.e. original) values and the remaining ones.
 */
public interface TotalValueProcessor {

    /**
     * Sets up the remaining value of the whole activity from all its states.
     */
    void loadStates(List<CoachedActivityState> states);

    void loadState(CoachedActivityState state);

    void stop();
}
