/*
 * Supplies the dashboard's primary measures as one shared stream. Once the dashboard meta
 * interactor finishes initialization, the activity type read from its general data decides the
 * source. Non-coaching activities get plain sport values only. Coaching activities get coaching
 * totals until the session-end source first emits, and plain values from then on. The choice is
 * made once per upstream subscription, when initialization completes.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndData;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class PrimaryValuesSource {

    private final PrimaryCoachingValuesSource primaryCoachingValuesSource;
    private final PrimaryPlainValuesSource primaryPlainValuesSource;
    private final CoachingSessionEndSource coachingSessionEndSource;
    private final Flowable<DashboardMeasure> dashboardValues;

    @Inject
    public PrimaryValuesSource(DashboardMetaInteractor dashboardMetaInteractor,
                               PrimaryCoachingValuesSource primaryCoachingValuesSource,
                               PrimaryPlainValuesSource primaryPlainValuesSource,
                               CoachingSessionEndSource coachingSessionEndSource) {
        this.primaryCoachingValuesSource = primaryCoachingValuesSource;
        this.primaryPlainValuesSource = primaryPlainValuesSource;
        this.coachingSessionEndSource = coachingSessionEndSource;
        // share() lets all subscribers of getPrimaryMeasures use one upstream subscription;
        // building it here means every call returns the same Flowable.
        dashboardValues = dashboardMetaInteractor
                .waitForInitialization()
                .flatMapPublisher((it) -> listenValues(dashboardMetaInteractor.getGeneralData().activityType.isCoaching()))
                .share();
    }

    public Flowable<DashboardMeasure> getPrimaryMeasures() {
        return dashboardValues;
    }

    private Flowable<DashboardMeasure> listenValues(boolean isCoaching) {
        return getValuesSource(isCoaching);
    }

    private Flowable<DashboardMeasure> getValuesSource(boolean isCoaching) {
        if (isCoaching) {
            return listenCoachingValues();
        } else {
            return getPlainValues();
        }
    }

    // Coaching values until the coaching session ends, plain sport values afterwards
    private Flowable<DashboardMeasure> listenCoachingValues() {
        // getCoachingEnd is called twice, so takeUntil and skipUntil each subscribe to the
        // session-end stream separately. The plain stream is subscribed at once but drops items
        // until its own copy sees the end.
        return Flowable.merge(primaryCoachingValuesSource
                                      .listenCoachingValues()
                                      .share()
                                      .takeUntil(getCoachingEnd()),
                              getPlainValues().skipUntil(getCoachingEnd()));
    }

    private Flowable<DashboardMeasure> getPlainValues() {
        return primaryPlainValuesSource.listenSportMetrics();
    }

    private Flowable<CoachingSessionEndData> getCoachingEnd() {
        return coachingSessionEndSource.getCoachingSessionEndData();
    }
}
