/*
 * Records live locations into a LocationSegmenter that exists between start() and stop(). The
 * BehaviorSubject sessionHolder holds the current segmenter or an empty Maybe, and listeners wait
 * for it to hold a segmenter before reading that segmenter's location and segment streams. While
 * started, each location from ComputedSourceManager is paired with the DURATION measure, stamped
 * with elapsed seconds and added to the segmenter, with isResumed checked for each one. pause()
 * and resume() flip that flag, and pause() also flushes the segmenter.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.boundaries.LiveLocationSource;
import io.reactivex.subjects.BehaviorSubject;
import com.torrodex.coach.articles.lifecycle2.ComputedSourceManager;
import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.simple.SimpleLocation;
import com.torrodex.coach.articles.optional.Maybe;
import com.torrodex.coach.articles.route.RouteSegment;
import io.reactivex.Single;
import io.reactivex.Flowable;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.segments.LocationSegmenter;
import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveLocationInteractor implements LiveLocationSource {

    private final static Logger logger = LoggerFactory.getLogger("LiveLocationSource");

    private final ComputedSourceManager locationProvider;
    private final MeasureProvider durationProvider;
    private final SchedulersWrapper schedulers;

    /**
     * Starts false and is read by isResumed for each incoming location; only pause() and resume()
     * change it.
     */
    private final AtomicBoolean resumed = new AtomicBoolean(false);
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * An empty Maybe means no segmenter is active. start() publishes a new segmenter, and stop()
     * puts back an empty value.
     */
    private BehaviorSubject<Maybe<LocationSegmenter>> sessionHolder = BehaviorSubject.createDefault(new Maybe<>(null));

    public LiveLocationInteractor(ComputedSourceManager locationProvider, MeasureProvider durationProvider, SchedulersWrapper schedulers) {
        this.locationProvider = locationProvider;
        this.durationProvider = durationProvider;
        this.schedulers = schedulers;
    }

    private boolean isResumed(DCLocation ignored) throws Exception {
        return resumed.get();
    }

    // Copies the location and stamps it with the elapsed duration in seconds.
    private static DCLocation applyDuration(DCLocation measure, DCMeasure duration) throws Exception {
        // toSeconds truncates, so a duration of 90500 ms stamps the copy with 90.
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(duration.getValue());
        final SimpleLocation result = new SimpleLocation(measure);
        result.setTime(seconds);
        return result;
    }

    private static void logListeningFailure(Throwable error) throws Exception {
        logger.error("location listening failure!", error);
    }

    private static boolean isNotEmpty(Maybe<LocationSegmenter> maybe) throws Exception {
        return !maybe.isEmpty();
    }

    /**
     * Runs the consumer on the current segmenter if one is held. The checked Exception that
     * RxJava's Consumer may throw is rethrown wrapped in a RuntimeException.
     */
    private void emitCurrent(final Consumer<LocationSegmenter> consumer) {
        try {
            LocationSegmenter segmenter = sessionHolder.F1().get();
            if (segmenter != null) {
                consumer.accept(segmenter);
            }
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    private Single<LocationSegmenter> observeSessions() {
        // isNotEmpty rejects the empty Maybe, which ties a listener obtained before start() to the
        // segmenter that start() later publishes.
        return sessionHolder.g0(LiveLocationInteractor::isNotEmpty)
            .C0(Maybe::get)
            .i0();
    }

    @Override
    public void pause() {
        logger.debug("pause empty? - {}", sessionHolder.F1().isEmpty());
        resumed.set(false);
        emitCurrent(LocationSegmenter::flush);
    }

    @Override
    public Flowable<DCLocation> listenLocations() {
        logger.debug("listen locations empty? - {}", sessionHolder.F1().isEmpty());
        return observeSessions().G(LocationSegmenter::observeLocations);
    }

    @Override
    public void resume() {
        logger.debug("resume empty? - {}", sessionHolder.F1().isEmpty());
        resumed.set(true);
    }

    @Override
    public Flowable<RouteSegment> listenSegments() {
        logger.debug("listen segments empty? - {}", sessionHolder.F1().isEmpty());
        return observeSessions().G(LocationSegmenter::observeSegments);
    }

    @Override
    public void start() {
        logger.info("start empty? - {}", sessionHolder.F1().isEmpty());
        // Calling start() again while a segmenter is held does nothing, so at most one location
        // subscription exists at a time.
        if (sessionHolder.F1().isEmpty()) {
            final LocationSegmenter segmenter = new LocationSegmenter();
            sessionHolder.onNext(new Maybe<>(segmenter));
            subscriptions.add(locationProvider.observeLocationSources(true)
                .d0(this::isResumed)
                .H1(durationProvider.observeValue(Metric.DURATION), LiveLocationInteractor::applyDuration)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getAsync())
                .e1(segmenter::addLocation, LiveLocationInteractor::logListeningFailure)
            );
        }
    }

    @Override
    public void stop() {
        logger.info("stop empty? - {}", sessionHolder.F1().isEmpty());
        // Disposing first cuts the segmenter off from new locations before finish() runs. clear()
        // leaves the CompositeDisposable usable for the next start().
        subscriptions.clear();
        LocationSegmenter segmenter = sessionHolder.F1().get();
        if (segmenter != null) {
            segmenter.finish();
            // Resetting to an empty Maybe lets the next start() create a fresh segmenter.
            sessionHolder.onNext(new Maybe<>(null));
        }
    }

}
