/*
 * Translates GNSS engine lifecycle callbacks from LocationManager into availability states on a
 * shared ResultState subject. start registers the single callback held in listener, and stop
 * unregisters that same object, so calls are meant to be paired on one helper instance. A missing
 * location permission at start is reported as a NO_PERMISSION state instead of escaping as an
 * exception.
 */
package com.torrodex.coach.device.position.helper

import android.location.GnssStatus
import android.location.LocationManager
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

class GnssStatusHelper(
    private val manager: LocationManager,
    private val subject: Subject<ResultState>,
    private val logger: Logger?
) : LocationStatusHelper {

    /**
     * Held in a field so register and unregister receive the identical object. Engine start and
     * first fix both report AVAILABLE, and engine stop reports NOT_AVAILABLE.
     */
    private val listener = object : GnssStatus.Callback() {
        override fun onStarted() {
            super.onStarted()
            logger?.debug("GNSS onStarted")
            subject.onNext(ResultState.availabilityState(Availability.AVAILABLE))
        }

        override fun onStopped() {
            super.onStopped()
            logger?.debug("GNSS onStopped")
            subject.onNext(ResultState.availabilityState(Availability.NOT_AVAILABLE))
        }

        override fun onFirstFix(ttffMillis: Int) {
            super.onFirstFix(ttffMillis)
            logger?.debug("GNSS onFirstFix")
            subject.onNext(ResultState.availabilityState(Availability.AVAILABLE))
        }
    }

    override fun start() {
        try {
            logger?.trace("GNSS.start()")
            manager.registerGnssStatusCallback(listener)
        } catch (e: SecurityException) {
            logger?.warn("GNSS.start() failed with NO_PERMISSION")
            subject.onNext(ResultState.availabilityState(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("GNSS.stop()")
        manager.unregisterGnssStatusCallback(listener)
    }
}
