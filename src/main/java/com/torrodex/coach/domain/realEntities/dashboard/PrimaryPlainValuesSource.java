/*
 * Streams live measures for the primary metric of the currently selected sport. The selected sport
 * id feeds DashboardMetricsFetcher to get a metric, and the metric gets a status selector from
 * MeasureProvider. Every activity processor status is then mapped through that selector to a
 * measure, wrapped as a DashboardMeasure flagged false. Each stage uses switchMap, so a newer
 * sport, metric or status replaces the older inner stream.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.activity.processing.measure.MeasureStatusSelector;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.gateways.DashboardMetricsFetcher;

import io.reactivex.Flowable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrimaryPlainValuesSource {

    private static final String TAG = "PrimaryPlainValuesSource";
    private static final Logger log = LoggerFactory.getLogger(TAG);
    private final ActivityProcessorStateKeeper processingState;
    private final MeasureProvider measureProvider;
    private final DashboardMetricsFetcher metricsFetcher;
    private final SelectedSportProvider sportProvider;

    @Inject
    public PrimaryPlainValuesSource(ActivityProcessorStateKeeper processingState,
                             MeasureProvider measureProvider,
                             DashboardMetricsFetcher metricsFetcher,
                             SelectedSportProvider sportProvider) {
        this.processingState = processingState;
        this.measureProvider = measureProvider;
        this.metricsFetcher = metricsFetcher;
        this.sportProvider = sportProvider;
    }

    public Flowable<DashboardMeasure> listenSportMetrics() {
        return sportProvider.observeSelectedSportId()
                            .switchMap(metricsFetcher::primaryMetric)
                            .switchMap(metric -> {
                                MeasureStatusSelector statusSelector = measureProvider.createStatusSelector(metric);
                                return processingState.observeStatus()
                                                      .switchMap(statusSelector::select)
                                                      .map(dcMeasure -> new DashboardMeasure(false,
                                                                                             metric,
                                                                                             dcMeasure.getValue()));
                            });
    }

}
