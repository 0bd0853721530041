/*
 * Counterpart of the GNSS helper for API levels below 24: a deprecated GpsStatus listener maps
 * engine events to availability values on the shared subject. start adds the listener and stop
 * removes the same instance.
 */
package com.torrodex.coach.device.position.helper.status

import android.location.GpsStatus
import android.location.GpsStatus.GPS_EVENT_FIRST_FIX
import android.location.GpsStatus.GPS_EVENT_STARTED
import android.location.GpsStatus.GPS_EVENT_STOPPED
import android.location.LocationManager
import com.torrodex.coach.domain.tracking.source.Availability.AVAILABLE
import com.torrodex.coach.domain.tracking.source.Availability.NOT_AVAILABLE
import com.torrodex.coach.domain.tracking.source.Availability.NO_PERMISSION
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

@Suppress("DEPRECATION")
class GpsStatusHelper(
        private val manager: LocationManager,
        private val subject: Subject<ResultState>,
        private val logger: Logger?
) : LocationStatusHelper {

    private val listener = GpsStatus.Listener { event ->
        logger?.trace("GPS {}", event)
        // Only first-fix, started and stopped events emit a state; any other event code is traced
        // and otherwise ignored.
        when (event) {
            GPS_EVENT_FIRST_FIX -> subject.onNext(ResultState.availabilityState(AVAILABLE))
            GPS_EVENT_STARTED -> subject.onNext(ResultState.availabilityState(AVAILABLE))
            GPS_EVENT_STOPPED -> subject.onNext(ResultState.availabilityState(NOT_AVAILABLE))
        }
    }


    override fun start() {
        try {
            logger?.trace("GPS.start()")
            // Unlike the GNSS helper, no initial state is emitted here, so subscribers see nothing
            // until the first event or a permission failure.
            manager.addGpsStatusListener(listener)
        } catch (ex: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            subject.onNext(ResultState.availabilityState(NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("GPS.stop()")
        manager.removeGpsStatusListener(listener);
    }


}
