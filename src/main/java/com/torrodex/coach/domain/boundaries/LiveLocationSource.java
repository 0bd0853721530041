package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.live.LiveSegment;

import io.reactivex.Flowable;

/**
 * Streams live locations and live segments as two separate Flowables.
 */
public interface LiveLocationSource {
    Flowable<DCLocation> listen();

    Flowable<LiveSegment> listenSegments();
}
