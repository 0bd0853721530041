/*
 * Watcher used without a zone: it reports no zone type, an empty display range and a single EMPTY
 * reading, and its start and stop do nothing.
 */
package com.torrodex.coach.domain.activity.processing.coaching.targetZone.watchers;

import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType;
import com.torrodex.coach.domain.utils.DoubleRange;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Empty watcher retrieved when no target zone is defined.
 */
public class NoTargetZoneWatcher implements TargetZoneWatcher {
    @Override
    public CoachingTargetZoneType getZoneType() {
        // Returns null rather than a zone type, so callers must check before use.
        return null;
    }

    @Override
    public Flowable<TargetZoneValue> getTargetZoneValues() {
        // Each subscriber receives one EMPTY value and then completion.
        return Single.just(TargetZoneValue.EMPTY).toFlowable();
    }

    @Override
    public DoubleRange getDisplayRange() {
        return DoubleRange.EMPTY;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
