/*
 * Converts the remaining-state totals of a coaching session into dashboard measures. Each measure
 * is stamped with the time it arrived and marked with true, the flag that PrimaryPlainValuesSource
 * sets to false.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class PrimaryCoachingValuesSource {

    private final TotalValueSource totalValueSource;

    @Inject
    public PrimaryCoachingValuesSource(TotalValueSource totalValueSource) {
        this.totalValueSource = totalValueSource;
    }

    public Flowable<DashboardMeasure> listenCoachingValues() {
        return totalValueSource
                .getRemainingStateValues()
                .timestamp()
                .map(measure -> convertToDashboardMeasure(measure.time(), measure.value()));
    }

    private DashboardMeasure convertToDashboardMeasure(long timestamp, TotalValue totalValue) {
        DCMeasure dcMeasure = new DCMeasure(totalValue.getValue(), timestamp, totalValue.getMetric());
        return new DashboardMeasure(true, totalValue.getMetric(), dcMeasure);
    }
}
