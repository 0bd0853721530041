/*
 * Passes the remaining-activity totals from TotalValueSource to the dashboard unchanged.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource;
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardCoachingRemainingValueSource {

    private final TotalValueSource totalValueSource;

    @Inject
    public DashboardCoachingRemainingValueSource(TotalValueSource totalValueSource) {
        this.totalValueSource = totalValueSource;
    }

    /**
     * Returns the source's stream directly, with no mapping or filtering.
     */
    public Flowable<TotalValue> listenRemainingActivityValues() {
        return totalValueSource.getRemainingActivityValues();
    }
}
