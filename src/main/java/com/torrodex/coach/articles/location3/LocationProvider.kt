/*
 * Implements Tracker for the app, pushing location states and fixes into two BehaviorSubjects that
 * callers read through listenStates and listenLocations. A GPS status source and a fused location
 * source are built over the same state subject, and the fused source also gets the location
 * subject, so both feed the same streams. start and stop are posted to the main scheduler, and an
 * atomic flag turns repeated calls into no-ops.
 */
package com.torrodex.coach.articles.location3

import android.content.Context
import android.location.LocationManager
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.Tracker
import com.torrodex.coach.articles.location6.LocationRecorder
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.location4.LocationStatusSource
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.locationsource.LocationSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

class LocationProvider(
    context: Context,
    locationKeeper: LocationRecorder,
    private val schedulers: SchedulersWrapper,
) : Tracker {
    companion object {
        private val logger by lazyLogger("LocationProviderApi")
    }

    private val started = AtomicBoolean(false)
    private val disposables = CompositeDisposable()
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Seeded with the initial state so listeners get a value at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(ResultState.initialState())
    private val locationSubject = BehaviorSubject.createDefault(Maybe<DCLocation>(null))

    /**
     * Gets the same stateSubject as fusedSource, so the states of both sources merge into one
     * stream.
     */
    private val gpsSource = LocationStatusSource.LocationStatusSourceFactory.create(locationManager, stateSubject, logger)
    private val fusedSource = LocationSource.LocationSourceFactory.createLocationSource(context, stateSubject, locationSubject, locationKeeper, logger)

    private fun reset() {
        logger.trace("reset()")
        stateSubject.onNext(ResultState.initialState())
        locationSubject.onNext(Maybe(null))
    }

    /**
     * distinctUntilChanged hides repeats of an equal state, such as the one reset() emits when the
     * state is already initial.
     */
    override fun listenStates(): Flowable<ResultState> =
        stateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun listenLocations(): Flowable<Maybe<DCLocation>> =
        locationSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun start() {
        // Only posts the work to the main scheduler, so the sources have not started yet when this
        // returns.
        schedulers.main.scheduleDirect { this.startInternal() }
    }

    override fun stop() {
        schedulers.main.scheduleDirect { this.stopInternal() }
    }

    private fun startInternal() {
        // compareAndSet makes only the first start after a stop do the work; a second start while
        // running is skipped.
        if (started.compareAndSet(false, true)) {
            logger.debug("start")
            // Clearing both subjects first keeps an old state or fix from a past run from reaching
            // listeners after a restart.
            reset()
            gpsSource.start()
            fusedSource.start()
        }
    }

    private fun stopInternal() {
        // A stop with no start before it does nothing, and neither do repeated stops.
        if (started.compareAndSet(true, false)) {
            logger.debug("stop")
            gpsSource.stop()
            fusedSource.stop()

            disposables.clear()
        }
    }
}
