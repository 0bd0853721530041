package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.location.SegmentBuffer;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.boundaries.LiveLocationSource;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.live.LiveSegment;
import com.torrodex.coach.domain.entities.simple.SimpleLocation;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.tracking.DCTracker;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The live route of the activity being recorded: while it runs, each location is stamped with the
 * elapsed duration and cut into segments, one per stretch between a resume and a pause.
 */
public class LiveLocationSourceImplementation implements LiveLocationSource {

    private final static Logger logger = LoggerFactory.getLogger("LiveLocationSource");

    private final DCTracker tracker;
    private final MeasureProvider measureProvider;
    private final SchedulersWrapper schedulers;

    private final AtomicBoolean resumed = new AtomicBoolean(false);
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Empty while no activity runs; start and stop switch it between empty and a new buffer.
     */
    private final BehaviorSubject<PrimitiveWrapper<SegmentBuffer>> sessionHolder = BehaviorSubject.createDefault(PrimitiveWrapper.empty());

    @Inject
    public LiveLocationSourceImplementation(DCTracker tracker, MeasureProvider measureProvider, SchedulersWrapper schedulers) {
        this.tracker = tracker;
        this.measureProvider = measureProvider;
        this.schedulers = schedulers;
    }

    // Copies the location and stamps it with the elapsed duration in seconds (truncated).
    private static DCLocation applyDuration(DCLocation location, DCMeasure duration) {
        SimpleLocation result = new SimpleLocation(location);
        result.setTime(TimeUnit.MILLISECONDS.toSeconds(duration.getValue().longValue()));
        return result;
    }

    private SegmentBuffer current() {
        return sessionHolder.getValue().getValue();
    }

    /**
     * Only a real buffer is handed to listeners.
     */
    private Single<SegmentBuffer> observeSessions() {
        return sessionHolder.filter(wrapper -> !wrapper.isEmpty()).map(PrimitiveWrapper::getValue).firstOrError();
    }

    public void pause() {
        logger.debug("pause empty? - {}", current() == null);
        // Cleared first so new locations are dropped before the pending segment is closed.
        resumed.set(false);
        SegmentBuffer buffer = current();
        if (buffer != null) buffer.flushSegment();
    }

    public void resume() {
        logger.debug("resume empty? - {}", current() == null);
        resumed.set(true);
    }

    @Override
    public Flowable<DCLocation> listen() {
        return observeSessions().flatMapPublisher(SegmentBuffer::observeLocations);
    }

    @Override
    public Flowable<LiveSegment> listenSegments() {
        return observeSessions().flatMapPublisher(SegmentBuffer::observeSegments);
    }

    /**
     * A second start while an activity runs does nothing. Locations are dropped until resume.
     */
    public void start() {
        logger.info("start empty? - {}", current() == null);
        if (current() != null) return;
        SegmentBuffer buffer = new SegmentBuffer();
        sessionHolder.onNext(new PrimitiveWrapper<>(buffer));
        subscriptions.add(tracker.observeLocations(true)
                .filter(location -> resumed.get())
                .withLatestFrom(measureProvider.observeMeasuresInfiniteValidOnly(Metric.DURATION), LiveLocationSourceImplementation::applyDuration)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getAsync())
                .subscribe(buffer::processLocation, error -> logger.error("location listening failure!", error)));
    }

    /**
     * Unsubscribes before finishing, so the buffer gets no location once finished.
     */
    public void stop() {
        logger.info("stop empty? - {}", current() == null);
        subscriptions.clear();
        SegmentBuffer buffer = current();
        if (buffer != null) {
            buffer.finish();
            sessionHolder.onNext(PrimitiveWrapper.empty());
        }
    }

    public static class Provider extends DIProvider<LiveLocationSourceImplementation> {
        @Inject
        public Provider(LiveLocationSourceImplementation instance) {
            super(instance);
        }
    }
}
