/*
 * Watches a duration milestone with the DURATION metric. The margin is the first value modulo
 * 1000, so the range end lands on a multiple of 1000: a first value of 12345 plus 60000 gives
 * 72000.
 */
package com.torrodex.coach.domain.activity.processing.coaching.milestone.watchers;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Flowable;

public class DurationMilestoneWatcher extends BasicMilestoneWatcher {

    public DurationMilestoneWatcher(Flowable<DCMeasure> observableMeasures, int milestone, double currentMilestone, SchedulersWrapper schedulersWrapper) {
        super(observableMeasures, Metric.DURATION, milestone, currentMilestone, schedulersWrapper);
    }

    @Override
    protected int calculateErrorMargin(DCMeasure obs) {
        return obs.getValue().intValue() % 1000;
    }

}
