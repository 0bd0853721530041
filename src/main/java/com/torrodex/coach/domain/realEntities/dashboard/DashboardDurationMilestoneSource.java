package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.activity.processing.model.ActivityDurationMilestone;
import org.joda.time.Duration;
import com.torrodex.coach.domain.entities.DCMeasure;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Emits the duration milestone of the running activity, but only when it changes.
 */
public class DashboardDurationMilestoneSource {
    private final MeasureProvider measureProvider;

    @Inject
    public DashboardDurationMilestoneSource(MeasureProvider measureProvider) {
        this.measureProvider = measureProvider;
    }

    public Flowable<ActivityDurationMilestone> observeDurationMilestones() {
        // The duration (in milliseconds) is truncated to whole seconds before the lookup, and repeats are dropped, so ticks
        // within one milestone produce a single emission.
        return measureProvider.observeMeasuresInfiniteValidOnly(Metric.DURATION)
                .map(DCMeasure::getValue)
                .map(millis -> ActivityDurationMilestone.find(Duration.standardSeconds(millis.longValue() / 1000)))
                .distinctUntilChanged();
    }
}
