/*
 * Pairs heart-rate sensor events with measures of a heart-rate metric for the dashboard. Both
 * public streams share observeHrMetric and differ only in the metric they ask for: the current
 * value or the percentage. For each sensor event, observeHrMetric subscribes to the raw measure
 * stream of that metric and emits every measure value paired with the event. Subscription is moved
 * to the computation scheduler.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DashboardTrackingValuesInteractor {

    private final MeasureProvider measureProvider;
    private final TrackerSensorController sensorController;
    private final SchedulersWrapper schedulers;

    @Inject
    public DashboardTrackingValuesInteractor(MeasureProvider measureProvider, TrackerSensorController sensorController, SchedulersWrapper schedulers) {
        this.measureProvider = measureProvider;
        this.sensorController = sensorController;
        this.schedulers = schedulers;
    }

    public Flowable<Pair<DCMeasure, HrSensorEvent>> observeHeartRate() {
        return observeHrMetric(Metric.HEART_RATE_CURRENT);
    }

    public Flowable<Pair<DCMeasure, HrSensorEvent>> observeHeartRatePercent() {
        return observeHrMetric(Metric.HEART_RATE_PERCENTAGE);
    }

    /**
     * switchMap cancels the measure subscription opened for the previous event, so each pair
     * carries the newest event. For example, after event A and then event B, later measures are
     * paired with B only. Nothing is emitted until the first sensor event arrives.
     */
    private Flowable<Pair<DCMeasure, HrSensorEvent>> observeHrMetric(Metric metric) {
        return sensorController.observeHrEvents()
            .switchMap(event -> measureProvider.observeMeasuresRaw(metric).map(wrapper -> new Pair<>(wrapper.getValue(), event)))
            .subscribeOn(schedulers.getComputation());
    }
}
