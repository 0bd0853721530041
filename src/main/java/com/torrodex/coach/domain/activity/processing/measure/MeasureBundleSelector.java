/*
 * Produces the periodic measure bundles of an activity. listen waits for the first resume, then
 * builds a worker. The worker samples duration measures at the processor's fixed interval,
 * attaches eight more metrics through a MeasureCollector, and adds milestone data through a
 * MilestoneAppender. The active flag set by resume and pause gates that first start. Once running,
 * it drops duration samples while paused without tearing the stream down. Subscription work runs
 * on the async scheduler, and results are delivered on the main one.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.ActivityProcessor;
import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeasureBundleSelector {
    private static final Logger log = LoggerFactory.getLogger(MeasureBundleSelector.class.getSimpleName());

    /**
     * Starts false, so listen emits nothing until resume is called. As a BehaviorSubject it hands
     * its current value to each new subscriber.
     */
    private final BehaviorSubject<Boolean> active = BehaviorSubject.createDefault(false);

    private final ActivityProcessorStateKeeper state;
    private final DCSportGatewayApi sportApi;
    private final MeasureProvider measureProvider;
    private final CoachingMilestoneSource coachingMilestones;
    private final CoachingSessionEndSource coachingEnd;
    private final SchedulersWrapper schedulers;

    @Inject
    public MeasureBundleSelector(
            ActivityProcessorStateKeeper state,
            DCSportGatewayApi sportApi,
            MeasureProvider measureProvider,
            CoachingMilestoneSource coachingMilestones,
            CoachingSessionEndSource coachingEnd,
            SchedulersWrapper schedulers
    ) {
        this.state = state;
        this.sportApi = sportApi;
        this.measureProvider = measureProvider;
        this.coachingMilestones = coachingMilestones;
        this.coachingEnd = coachingEnd;
        this.schedulers = schedulers;
    }

    private static long extractSeconds(Number durationMillis) {
        // Truncates: 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(durationMillis.longValue());
    }

    public void resume() {
        active.onNext(true);
    }

    public void pause() {
        active.onNext(false);
    }

    public Flowable<DCMeasureBundle> listen() {
        // Only the first true is used, and each subscription to listen builds its own worker.
        // Later pause and resume calls act through the filter in createWorker rather than
        // restarting anything.
        return active
                .filter(it -> it)
                .firstOrError()
                .flatMapPublisher(it -> createWorker())
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    private Flowable<DCMeasureBundle> createWorker() {
        log.warn("CREATE ACTUAL WORKER");
        // The flag is read at each emission, so duration samples arriving while paused are
        // dropped.
        Flowable<DCMeasure> baseMeasure = measureProvider.observeMeasuresInfiniteValidOnly(Metric.DURATION)
                .filter(measure -> active.getValue());
        // Serves both as the throttle window and as the maximum time gap each appended metric may
        // have from the duration sample.
        long frequency = ActivityProcessor.MEASURES_INTERVAL_MILLIS;
        // throttleLast keeps only the latest duration sample per window. Each listed metric is
        // appended in list order by its own MeasureAppender, and a metric whose latest value is
        // missing or too old is left out of that bundle. Milestones are added after the collector,
        // so they land on bundles that already carry the metrics.
        return baseMeasure.throttleLast(frequency, TimeUnit.MILLISECONDS)
                .map(measure -> SimpleMeasureBundle.ofMeasure(measure, it -> extractSeconds(it.getValue())))
                .compose(new MeasureCollector(measureProvider, frequency,
                        Arrays.asList(
                                Metric.HEART_RATE_CURRENT,
                                Metric.HEART_RATE_AVG,
                                Metric.DISTANCE,
                                Metric.SPEED_CURRENT,
                                Metric.SPEED_AVG,
                                Metric.CALORIES,
                                Metric.CUMUL_ELEVATION_GAIN,
                                Metric.CUMUL_ELEVATION_LOSS
                        )))
                .compose(new MilestoneAppender(state, sportApi, coachingMilestones, coachingEnd, Metric.LAP))
                .cast(DCMeasureBundle.class)
                .doOnNext(
                        it -> log.info(
                                "{}: measure bundle of {} metrics composed!",
                                it.getTime(), it.getMetricIds().size()
                        )
                );
    }
}
