/*
 * Produces heart rate feeds for the current and the percentage metric through one routine,
 * streamFor. Each heart rate event from SensorsTracker is passed through l1 to mapSample.
 * mapSample observes that metric's measures from MeasureProvider and pairs every measure with the
 * event. The two public methods differ only in the Metric they pass.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.articles.optional.Maybe;
import io.reactivex.Flowable;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.sources3.SensorsTracker;
import com.torrodex.coach.domain.utils.Pair;
import org.reactivestreams.Publisher;

/**
 * Pairs the heart rate measures with the heart rate sensor event they were observed under.
 */

public class HeartRateStreamSource implements ActivityFeedSource {
    /**
     * sensorService holds the MeasureProvider and mapper holds the SensorsTracker, so read the
     * types rather than the field names when tracing the flow.
     */
    private final MeasureProvider sensorService;
    private final SensorsTracker mapper;
    private final SchedulersWrapper scheduler;

    public HeartRateStreamSource(MeasureProvider sensorService, SensorsTracker mapper, SchedulersWrapper scheduler) {
        this.sensorService = sensorService;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }

    @Override
    public Flowable<Pair<DCMeasure, HrSensorEvent>> currentHeartRate() {
        return streamFor(Metric.HEART_RATE_CURRENT);
    }

    @Override
    public Flowable<Pair<DCMeasure, HrSensorEvent>> percentageHeartRate() {
        return streamFor(Metric.HEART_RATE_PERCENTAGE);
    }

    private static Pair<DCMeasure, HrSensorEvent> toSample(HrSensorEvent event,
                                                                  Maybe<DCMeasure> measure) throws Exception {
        // The measure's value is unwrapped with getValue and placed first in the Pair, with the
        // event second, matching the declared Pair type.
        return new Pair<>(measure.getValue(), event);
    }

    private Publisher mapSample(Metric type, HrSensorEvent event) throws Exception {
        // The lambda captures event, so every sample produced from this inner measure stream
        // carries the sensor event that started it.
        return sensorService.observeMeasure(type)
                .A0(measure -> toSample(event, measure));
    }

    private Flowable<Pair<DCMeasure, HrSensorEvent>> streamFor(Metric type) {
        return mapper.observeHrEvents()
                .l1(event -> mapSample(type, event))
                .subscribeOn(scheduler.getComputation());
    }
}
