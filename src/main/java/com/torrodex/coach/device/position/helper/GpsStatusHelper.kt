/*
 * Does the same job as the GNSS variant through the deprecated GpsStatus listener API, with the
 * deprecation warning suppressed for the whole class. Listener event codes become availability
 * states on the shared subject. start adds and stop removes one listener instance, and a
 * SecurityException at start becomes a NO_PERMISSION state.
 */
package com.torrodex.coach.device.position.helper

import android.location.GpsStatus
import android.location.LocationManager
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

@Suppress("DEPRECATION")
class GpsStatusHelper(
    private val manager: LocationManager,
    private val subject: Subject<ResultState>,
    private val logger: Logger?
) : LocationStatusHelper {

    private val listener = GpsStatus.Listener {
        logger?.trace("GPS {}", it)
        // Only the started, first-fix and stopped codes emit a state. Any other event code is
        // logged and otherwise ignored.
        when (it) {
            GpsStatus.GPS_EVENT_STARTED -> subject.onNext(ResultState.availabilityState(Availability.AVAILABLE))
            GpsStatus.GPS_EVENT_FIRST_FIX -> subject.onNext(ResultState.availabilityState(Availability.AVAILABLE))
            GpsStatus.GPS_EVENT_STOPPED -> subject.onNext(ResultState.availabilityState(Availability.NOT_AVAILABLE))
        }
    }

    override fun start() {
        try {
            logger?.trace("GPS.start()")
            manager.addGpsStatusListener(listener)
        } catch (e: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            subject.onNext(ResultState.availabilityState(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("GPS.stop()")
        manager.removeGpsStatusListener(listener)
    }
}
