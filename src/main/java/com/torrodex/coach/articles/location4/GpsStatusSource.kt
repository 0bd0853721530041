/*
 * Maps events from the deprecated GpsStatus listener onto availability states in the shared
 * subject: started and first fix give AVAILABLE, stopped gives NOT_AVAILABLE. A successful start()
 * emits nothing, so no state appears until the first event arrives. A SecurityException becomes
 * NO_PERMISSION.
 */
package com.torrodex.coach.articles.location4

import android.location.GpsStatus
import android.location.LocationManager
import io.reactivex.subjects.Subject
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.ResultState
import org.slf4j.Logger

internal class GpsStatusSource(
    private val locationManager: LocationManager,
    private val statusSubject: Subject<ResultState>,
    private val logger: Logger?
) : LocationStatusSource {

    private val listener = GpsStatus.Listener { event ->
        logger?.trace("GPS {}", event)
        // Event codes other than these three, such as satellite status updates, fall through
        // without any emission.
        when (event) {
            GpsStatus.GPS_EVENT_FIRST_FIX -> statusSubject.onNext(ResultState.of(Availability.AVAILABLE))
            GpsStatus.GPS_EVENT_STOPPED -> statusSubject.onNext(ResultState.of(Availability.NOT_AVAILABLE))
            GpsStatus.GPS_EVENT_STARTED -> statusSubject.onNext(ResultState.of(Availability.AVAILABLE))
        }
    }

    override fun start() {
        try {
            logger?.trace("GPS.start()")
            @Suppress("DEPRECATION")
            locationManager.addGpsStatusListener(listener)
        } catch (e: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            statusSubject.onNext(ResultState.of(Availability.NO_PERMISSION))
        }
    }

    /**
     * Removes the same listener instance added in start().
     */
    override fun stop() {
        logger?.trace("GPS.stop()")
        @Suppress("DEPRECATION")
        locationManager.removeGpsStatusListener(listener)
    }
}
