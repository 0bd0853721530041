package com.torrodex.coach.domain.activity.processing.coaching.targetZone.watchers;

import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType;
import com.torrodex.coach.domain.utils.DoubleRange;

import io.reactivex.Flowable;

/**
 * Watches the live value against the target zone of the current coached step, between start and
 * stop.
 */
public interface TargetZoneWatcher {

    CoachingTargetZoneType getZoneType();

    Flowable<TargetZoneValue> getTargetZoneValues();

    DoubleRange getDisplayRange();

    void start();

    void stop();
}
