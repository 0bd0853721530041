/*
 * Turns a loss of GPS values into a timed sequence: LOCATIONS_LOST followed by SEARCHING. It uses
 * two FlowableTimer instances, one for the first delay and one for the wait before searching.
 */
package com.torrodex.coach.domain.activity.processing.events.gps;

import com.torrodex.coach.domain.utils.FlowableTimer;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class GpsLostTimeoutHelper {

    private final FlowableTimer lost;
    private final FlowableTimer lostAndSearch;

    public GpsLostTimeoutHelper(long delayLost, long delayLostAndSearch) {
        lost = new FlowableTimer("LOCATION LOST INITIAL", delayLost, TimeUnit.SECONDS);
        lostAndSearch = new FlowableTimer("LOCATION LOST SEARCH", delayLostAndSearch, TimeUnit.SECONDS);
    }
    /**
     * Stops both timers, cancelling any lost sequence in progress.
     */
    public void stop() {
        lost.stop();
        lostAndSearch.stop();
    }
    public Flowable<GpsSensorEvent> startOrContinue() {
        // When the second timer is already running, the first delay is skipped and the sequence
        // resumes at the searching stage.
        if (lostAndSearch.isRunning()) {
            return fromLostToSearch();
        }
        // defer makes the second timer stop only once the first timer's start has completed, not
        // when the stream is built.
        return lost.start().andThen(Flowable.defer(() -> {
            lostAndSearch.stop();
            return fromLostToSearch();
        }));
    }

    private Flowable<GpsSensorEvent> fromLostToSearch() {
        // LOCATIONS_LOST is emitted on subscription, and SEARCHING follows once the second timer's
        // start completes.
        return lostAndSearch.start().andThen(Flowable.just(GpsSensorEvent.SEARCHING)).startWith(GpsSensorEvent.LOCATIONS_LOST);
    }

}
