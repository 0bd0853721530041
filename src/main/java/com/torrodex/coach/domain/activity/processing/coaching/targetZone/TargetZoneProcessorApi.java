/*
 * Control side of target zone processing: load a zone, or stop the current one.
 */
package com.torrodex.coach.domain.activity.processing.coaching.targetZone;

import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZone;

public interface TargetZoneProcessorApi {

    void loadTargetZone(final CoachingTargetZone zone);

    void stop();

}
