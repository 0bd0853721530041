package com.torrodex.coach.domain.activity.processing.coaching.events;

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;

/**
 * Processes coaching events.
 */
public interface EventProcessor {

    /**
     * Load the pending events of a coached activity state
     * @param latestState the latest state of a coached activity
     * @return the last pending media event, or null if there is none
     */
    CoachingEvent loadEvents(CoachedActivityState latestState, CoachingEvent latestEvent);

    /**
     * Clear pending events and publish an empty media event.
     */
    void cleanup();

    /**
     * Force last media event publication
     */
    void forceLastMediaEvent();

}
