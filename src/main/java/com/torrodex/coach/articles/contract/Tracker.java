package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.common.OptionalValue;
import com.torrodex.coach.domain.entities.DCLocation;
import io.reactivex.Observable;
import com.torrodex.coach.articles.sensor.ResultState;

/**
 * Tracker interface for location tracking.
 */
public interface Tracker {

    /**
     * Observe location status updates
     *
     * @return observer of status
     */
    Observable<ResultState> observeLocation();

    /**
     * Observe location updates
     *
     * @return observer of Location objects or empty if not available
     */
    Observable<OptionalValue<DCLocation>> observeSamples();

    /**
     * Start observing location samples.
     */
    void start();

    /**
     * Stops location processing
     */
    void stop();
}
