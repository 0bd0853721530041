/*
 * Turns a target-zone type into live heart-rate or speed readings for a dashboard. Each public
 * method picks a metric for the type. listenMetric then builds a stream that follows the activity
 * processor's status and, for every status, switches to the measure selected for that metric. Each
 * value is tagged with the metric it came from.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.activity.processing.measure.MeasureStatusSelector;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneType;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardTargetZoneMetricsSource {

    private final ActivityProcessorStateKeeper processorState;
    private final MeasureProvider measureProvider;

    @Inject
    public DashboardTargetZoneMetricsSource(ActivityProcessorStateKeeper processorState,
                                            MeasureProvider measureProvider) {
        this.processorState = processorState;
        this.measureProvider = measureProvider;
    }

    public Flowable<Pair<Metric, DCMeasure>> listenMainMetric(TargetZoneType targetZoneType) {
        Metric metric = getMainMetric(targetZoneType);
        return listenMetric(targetZoneType, metric);
    }

    public Flowable<Pair<Metric, DCMeasure>> listenSecondaryMetric(TargetZoneType targetZoneType) {
        Metric metric = getSecondaryMetric(targetZoneType);
        return listenMetric(targetZoneType, metric);
    }

    private Flowable<Pair<Metric, DCMeasure>> listenMetric(TargetZoneType targetZoneType, Metric metric) {
        // NO_CARDIO yields null rather than a stream, so callers must check the result before
        // subscribing; the metric already chosen for it is discarded.
        if (targetZoneType == TargetZoneType.NO_CARDIO) {
            return null;
        }

        MeasureStatusSelector statusSelector = measureProvider.createStatusSelector(metric);

        // switchMap drops the previous status's measure stream whenever a new status arrives, so
        // only readings for the current status are emitted.
        return processorState.observeStatus()
                             .switchMap(statusSelector::select)
                             .map(dcMeasure -> new Pair<>(metric, dcMeasure.getValue()));
    }

    /**
     * Absolute heart-rate zones show current heart rate first and percentage second, and relative
     * zones swap the two. Speed and free zones show current speed, then pace. Any other type falls
     * to the trailing default, and a null type throws from the switch.
     */
    private static Metric getMainMetric(TargetZoneType targetZoneType) {
        switch (targetZoneType) {
            case BPM_ABSOLUTE:
                return Metric.HEART_RATE_CURRENT;
            case BPM_RELATIVE:
                return Metric.HEART_RATE_PERCENTAGE;
            case SPEED_ABSOLUTE:
                return Metric.SPEED_CURRENT;
            case FREE_ZONE:
                return Metric.SPEED_CURRENT;
        }
        return Metric.SPEED_CURRENT;
    }

    private static Metric getSecondaryMetric(TargetZoneType targetZoneType) {
        switch (targetZoneType) {
            case BPM_ABSOLUTE:
                return Metric.HEART_RATE_PERCENTAGE;
            case BPM_RELATIVE:
                return Metric.HEART_RATE_CURRENT;
            case SPEED_ABSOLUTE:
                return Metric.PACE;
            case FREE_ZONE:
                return Metric.PACE;
        }
        return Metric.PACE;
    }
}
