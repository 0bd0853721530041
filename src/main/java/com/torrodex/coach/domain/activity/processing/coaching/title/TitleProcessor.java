/*
 * Receives the current coached state to publish its title, and clears it on stop.
 */
package com.torrodex.coach.domain.activity.processing.coaching.title;

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;

public interface TitleProcessor {

    void loadState(CoachedActivityState state);

    void stop();


}
