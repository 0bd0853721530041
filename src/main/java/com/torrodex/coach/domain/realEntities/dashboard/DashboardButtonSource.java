/*
 * Produces the values shown on the dashboard button. For a non-coaching activity these are NOTCH
 * values carrying the elapsed duration in whole seconds. For a coaching session they are PROGRESS
 * values between 0 and 1 taken from milestones, and after the session end event they switch to
 * duration values. The stream is built once in the constructor and shared.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndData;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.entities.coaching.activity.MilestoneValue;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DashboardButtonSource {

    private final MeasureProvider measureProvider;
    private final CoachingMilestoneSource coachingMilestoneSource;
    private final CoachingSessionEndSource coachingSessionEndSource;
    private Flowable<DashboardButtonValue> observable;

    @Inject
    public DashboardButtonSource(DashboardMetaInteractor dashboardMetaInteractor,
                                 MeasureProvider measureProvider,
                                 CoachingMilestoneSource coachingMilestoneSource,
                                 CoachingSessionEndSource coachingSessionEndSource
    ) {
        this.measureProvider = measureProvider;
        this.coachingMilestoneSource = coachingMilestoneSource;
        this.coachingSessionEndSource = coachingSessionEndSource;

        // The activity type is read from getGeneralData only after initialization completes,
        // because that decides which stream to use. share lets every subscriber use one upstream
        // subscription while any of them is subscribed.
        observable = dashboardMetaInteractor.waitForInitialization()
                .flatMapPublisher(activity -> listenValues(dashboardMetaInteractor.getGeneralData().activityType.isCoaching()))
                .share();
    }

    public Flowable<DashboardButtonValue> getButtonUpdates() {
        return observable;
    }

    private Flowable<DashboardButtonValue> listenValues(boolean isCoachingSession) {
        return getValuesSource(isCoachingSession);
    }

    private Flowable<DashboardButtonValue> getValuesSource(boolean isCoachingSession) {
        if (isCoachingSession) {
            return listenCoachingValues();
        } else {
            return getPlainValues();
        }
    }

    private Flowable<DashboardButtonValue> listenCoachingValues() {
        Flowable<DashboardButtonValue> plainDurationValues = getPlainValues();
        // Progress values pass until the end source emits, and duration values pass only after it.
        // Each getCoachingEnd call subscribes to the end source on its own.
        return Flowable.merge(
                getCoachingValues().takeUntil(getCoachingEnd()),
                plainDurationValues.skipUntil(getCoachingEnd())
        );
    }

    private Flowable<DashboardButtonValue> getPlainValues() {
        // Milliseconds are truncated to whole seconds, so 90500 ms becomes 90.
        return measureProvider.observeMeasuresInfiniteValidOnly(Metric.DURATION)
                .map(durationMeasure -> TimeUnit.MILLISECONDS.toSeconds(durationMeasure.getValue().longValue()))
                .map(s -> new DashboardButtonValue(DashboardButtonValue.TYPE.NOTCH, s));
    }

    private Flowable<DashboardButtonValue> getCoachingValues() {
        return coachingMilestoneSource.getMilestoneValues()
                .map(MilestoneValue::getMilestoneValue)
                .map(this::normalizeCoachingProgress)
                .map(progress -> new DashboardButtonValue(DashboardButtonValue.TYPE.PROGRESS, progress));
    }

    private Flowable<CoachingSessionEndData> getCoachingEnd() {
        return coachingSessionEndSource.getCoachingSessionEndData();
    }

    /**
     * Clamps progress to the range 0 to 1: 1.3 becomes 1.0, -0.2 becomes 0.0, and 0.45 stays as it
     * is. NaN fails both comparisons and is returned unchanged.
     */
    private double normalizeCoachingProgress(double progress) {

        if (progress > 1) {
            return 1.0;
        }

        if (progress < 0) {
            return 0.0;
        }

        return progress;
    }
}
