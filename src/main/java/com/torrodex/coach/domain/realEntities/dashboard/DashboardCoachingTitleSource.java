/*
 * Passes coaching titles from CoachingTitleSource to the dashboard as the same Flowable,
 * unchanged.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardCoachingTitleSource {

    private final CoachingTitleSource coachingTitleSource;

    @Inject
    public DashboardCoachingTitleSource(CoachingTitleSource coachingTitleSource) {
        this.coachingTitleSource = coachingTitleSource;
    }

    public Flowable<String> listenCoachingTitles() {
        return coachingTitleSource.getCoachingTitles();
    }
}
