/*
 * Supplies the dashboard with per-metric value streams, the configured list of metrics and
 * heart-rate events. A metric's values come from the activity processor's status stream: each
 * status is handed to a selector created for that metric, and switchMap keeps only the selector's
 * stream for the newest status. The configuration and heart-rate streams are passed through from
 * their sources.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.activity.processing.measure.MeasureStatusSelector;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMetricsConfigurationSource;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class DashboardMetricsInteractor {

    private final ActivityProcessorStateKeeper processorState;
    private final TrackerSensorController sensorController;
    private final SchedulersWrapper schedulers;
    private final MeasureProvider measureProvider;
    private final DashboardMetricsConfigurationSource dashboardConfiguration;

    @Inject
    public DashboardMetricsInteractor(
            ActivityProcessorStateKeeper processorState,
            TrackerSensorController sensorController,
            SchedulersWrapper schedulers,
            MeasureProvider measureProvider,
            DashboardMetricsConfigurationSource dashboardConfiguration
    ) {
        this.processorState = processorState;
        this.sensorController = sensorController;
        this.schedulers = schedulers;
        this.measureProvider = measureProvider;
        this.dashboardConfiguration = dashboardConfiguration;
    }

    /**
     * The selector is created once per call, when listenMetric is invoked, and shared by every
     * subscription to the returned stream.
     */
    public Flowable<PrimitiveWrapper<DCMeasure>> listenMetric(Metric metric) {

        MeasureStatusSelector selector = measureProvider.createStatusSelector(metric);

        // switchMap cancels the stream selected for the previous status as soon as a new status
        // arrives, so values tied to an outdated status stop flowing; no scheduler is applied
        // here.
        return processorState
                .observeStatus()
                .switchMap(selector::select);


    }

    public Flowable<List<Metric>> listenMetricsConfiguration() {
        // Passed through unchanged, with no scheduler applied.
        return dashboardConfiguration.listenMetricsConfiguration();
    }

    public Flowable<HrSensorEvent> listenHrEvents() {
        // Subscribed on the computation scheduler and delivered on the source's thread, the same
        // as the heart-rate stream of the main dashboard interactor.
        return sensorController.observeHrEvents().subscribeOn(schedulers.getComputation());
    }

}
