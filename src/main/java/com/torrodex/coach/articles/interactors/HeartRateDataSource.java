/*
 * Feeds the metric screen from three independent sources. The list of metric types comes from
 * ZoneListSource. A single metric's measures come from the activity processor status, mapped
 * through a MeasureStream built for that metric. Heart rate sensor events come from SensorsTracker
 * together with the computation scheduler. The methods share no state beyond the injected
 * collaborators.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.articles.coachingmeasures.MeasureStream;
import com.torrodex.coach.articles.dashboard9.ZoneListSource;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.articles.optional.Maybe;
import io.reactivex.Flowable;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.sources3.SensorsTracker;

import java.util.List;

/**
 * Exposes the metric types, the measures of a metric along the activity status and the heart rate sensor events.
 */

public class HeartRateDataSource implements MetricsSource {

    private final ActivityProcessorStateKeeper sessionRepository;
    private final SensorsTracker sensorService;
    /**
     * userService holds the SchedulersWrapper; observeState uses only its computation scheduler.
     */
    private final SchedulersWrapper userService;
    private final MeasureProvider dataMapper;
    private final ZoneListSource settingsProvider;

    public HeartRateDataSource(
            ActivityProcessorStateKeeper sessionRepository, SensorsTracker sensorService,
            SchedulersWrapper userService, MeasureProvider dataMapper, ZoneListSource settingsProvider) {
        this.sessionRepository = sessionRepository;
        this.sensorService = sensorService;
        this.userService = userService;
        this.dataMapper = dataMapper;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Flowable<List<Metric>> getMetrics() {
        return settingsProvider.observeMetricTypes();
    }

    @Override
    public Flowable<Maybe<DCMeasure>> observeMetric(Metric type) {
        // createMeasureSource runs when observeMetric is called, not when the result is
        // subscribed. Each call therefore gets its own MeasureStream, and every subscriber to one
        // returned Flowable shares that single stream object.
        MeasureStream stream = dataMapper.createMeasureSource(type);
        return sessionRepository.observeStatus()
                .l1(stream::mapToMeasure);
    }

    @Override
    public Flowable<HrSensorEvent> observeState() {
        // The computation scheduler is passed to j1 on every call; no other scheduler is involved
        // in this feed.
        return sensorService.observeHrEvents()
                .j1(userService.getComputation());
    }
}
