/*
 * Watches a distance milestone: it fixes the metric to DISTANCE and uses an error margin of zero,
 * so the range ends exactly at the first measure plus the remaining milestone.
 */
package com.torrodex.coach.domain.activity.processing.coaching.milestone.watchers;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Flowable;

public class DistanceMilestoneWatcher extends BasicMilestoneWatcher {

    public DistanceMilestoneWatcher(Flowable<DCMeasure> observableMeasures, int milestone, double currentMilestone, SchedulersWrapper schedulersWrapper) {
        super(observableMeasures, Metric.DISTANCE, milestone, currentMilestone, schedulersWrapper);
    }

    @Override
    protected int calculateErrorMargin(DCMeasure obs) {
        return 0;
    }

}
