/*
 * Groups incoming locations into live segments. processLocation appends each point to a
 * lock-guarded buffer. Once the buffer holds five points or spans more than five time units, it is
 * flushed as a simplified LiveSegment, and the raw location is then republished. Segments go to a
 * replaying subject so late subscribers still receive every one, while locations go to a
 * non-replaying subject. finish completes both streams, after which processLocation and
 * flushSegment throw IllegalStateException.
 */
package com.torrodex.coach.domain.activity.processing.location;

import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.live.LiveSegment;
import com.torrodex.coach.domain.utils.DouglasPeuckerSimplifier;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SegmentBuffer {
    private static final Logger log = LoggerFactory.getLogger("SegmentBuffer");

    /**
     * Flush as soon as this many locations are buffered.
     */
    private static final int SEGMENT_FLUSH_SIZE_THRESHOLD = 5;
    /**
     * Flush once the newest location's time differs from the oldest buffered one by more than
     * this, in the units getTime returns.
     */
    private static final int SEGMENT_FLUSH_TIME_THRESHOLD = 5;

    private final AtomicBoolean completed = new AtomicBoolean(false);

    private final Object lock = new Object();

    private final List<DCLocation> segmentBuffer = new ArrayList<>();

    /**
     * Replays every emitted segment to each new subscriber; locations reach only those already
     * subscribed.
     */
    private final ReplaySubject<LiveSegment> segmentSubject = ReplaySubject.create();
    private final PublishSubject<DCLocation> locationSubject = PublishSubject.create();

    public void processLocation(DCLocation location) {
        ensureNotCompleted();

        synchronized (lock) {
            segmentBuffer.add(location);

            try {
                if (segmentBuffer.size() >= SEGMENT_FLUSH_SIZE_THRESHOLD) {
                    flushSegment();
                } else {
                    // Only reached with fewer than five points. The new point is already buffered,
                    // so a lone point gives a difference of 0. A first time of 100 and a new time
                    // of 106 give 6, which flushes two points.
                    long timeDiff = Math.abs(segmentBuffer.get(0).getTime()
                            - location.getTime());

                    if (timeDiff > SEGMENT_FLUSH_TIME_THRESHOLD) {
                        flushSegment();
                    }
                }
            } catch (Exception e) {
                // A failed flush leaves the buffer intact, so the points are retried with the next
                // location.
                log.error("Can't flush segment! retry on next location", e);
            }

            // Emitted after the flush attempt and still under the lock, so location emissions keep
            // call order.
            locationSubject.onNext(location);
        }
    }

    public void flushSegment() {
        ensureNotCompleted();

        synchronized (lock) {
            if (!segmentBuffer.isEmpty()) {
                LiveSegment segment = new LiveSegment(DouglasPeuckerSimplifier.simplifyLocations(segmentBuffer));
                segmentSubject.onNext(segment);
                // Cleared only after a successful emit, so a simplifier failure leaves the points
                // in place.
                segmentBuffer.clear();
            }
        }
    }

    public Flowable<DCLocation> observeLocations() {
        // LATEST keeps only the newest location for a slow consumer.
        return locationSubject.toFlowable(BackpressureStrategy.LATEST).hide();
    }

    public Flowable<LiveSegment> observeSegments() {
        // BUFFER holds every segment until the consumer requests it.
        return segmentSubject.toFlowable(BackpressureStrategy.BUFFER).hide();
    }

    public void finish() {
        synchronized (lock) {
            completed.set(true);
            locationSubject.onComplete();
            segmentSubject.onComplete();
        }
    }

    private void ensureNotCompleted() {
        if (completed.get()) {
            throw new IllegalStateException("SegmentBuffer is already finished");
        }
    }
}
