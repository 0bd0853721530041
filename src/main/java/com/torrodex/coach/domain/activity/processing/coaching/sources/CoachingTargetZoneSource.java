package com.torrodex.coach.domain.activity.processing.coaching.sources;

import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;

import io.reactivex.Flowable;

/**
 * Where the measure stands against the target zone of the current state.
 */
public interface CoachingTargetZoneSource {
    Flowable<TargetZoneValue> getTargetZoneValues();

    Flowable<DisplayTargetZoneConfiguration> getTargetZoneConfigurationValues();
}
