/*
 * Turns the platform's GNSS status callbacks into availability states pushed into the shared
 * subject. Registering in start() emits NOT_AVAILABLE right away; onStarted and onFirstFix then
 * push AVAILABLE, and onStopped pushes NOT_AVAILABLE. A SecurityException during registration
 * becomes a NO_PERMISSION emission rather than an exception for the caller.
 */
package com.torrodex.coach.articles.location4

import android.location.GnssStatus
import android.location.LocationManager
import io.reactivex.subjects.Subject
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.ResultState
import org.slf4j.Logger

internal class GnssStatusSource(
    private val locationManager: LocationManager,
    private val statusSubject: Subject<ResultState>,
    private val logger: Logger?
) : LocationStatusSource {

    /**
     * Held in a field so that stop() unregisters the exact instance that start() registered.
     */
    private val callback = object : GnssStatus.Callback() {
        override fun onFirstFix(ttffMillis: Int) {
            super.onFirstFix(ttffMillis)
            logger?.debug("GNSS onFirstFix")
            statusSubject.onNext(ResultState.of(Availability.AVAILABLE))
        }

        override fun onStarted() {
            super.onStarted()
            logger?.debug("GNSS onStarted")
            statusSubject.onNext(ResultState.of(Availability.AVAILABLE))
        }

        override fun onStopped() {
            super.onStopped()
            logger?.debug("GNSS onStopped")
            statusSubject.onNext(ResultState.of(Availability.NOT_AVAILABLE))
        }
    }

    override fun start() {
        try {
            logger?.trace("GNSS.start()")
            locationManager.registerGnssStatusCallback(callback)
            // Initial state right after registration, until the callbacks report a start or a
            // first fix.
            statusSubject.onNext(ResultState.of(Availability.NOT_AVAILABLE))
        } catch (e: SecurityException) {
            logger?.warn("GNSS.start() failed with NO_PERMISSION")
            statusSubject.onNext(ResultState.of(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("GNSS.stop()")
        locationManager.unregisterGnssStatusCallback(callback)
    }
}
