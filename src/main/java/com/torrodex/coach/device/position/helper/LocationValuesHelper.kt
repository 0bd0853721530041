/*
 * Subscribes to GPS provider fixes and fans each one out three ways. It emits a CONNECTED state on
 * states, the fix copied into a SimpleLocation on locations, and, when a gateway was given, the
 * same object to GPX logging. Provider enable and disable events become CONNECTING and
 * NOT_AVAILABLE states. start and stop register and remove the one locationListener instance, and
 * a missing permission at start becomes a NO_PERMISSION state.
 */
package com.torrodex.coach.device.position.helper

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

class LocationValuesHelper(
    private val manager: LocationManager,
    private val states: Subject<ResultState>,
    private val locations: Subject<PrimitiveWrapper<DCLocation>>,
    private val gpxLoggingGatewayApi: GpxLoggingGatewayApi? = null,
    private val logger: Logger? = null) {

    fun start() {
        try {
            logger?.trace("Locations.start()")
            // A zero interval and zero distance ask for every fix the provider produces, with no
            // time or movement throttling.
            manager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, locationListener)
        } catch (e: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            states.onNext(ResultState.availabilityState(Availability.NO_PERMISSION))
        }
    }

    fun stop() {
        logger?.trace("Locations.stop()")
        manager.removeUpdates(locationListener)
    }

    private val locationListener: LocationListener = object : LocationListener {
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            logger?.warn("Locations.onStatusChanged: $provider [$status]")
        }

        override fun onProviderEnabled(provider: String?) {
            logger?.debug("Locations.onProviderEnabled: $provider")
            states.onNext(ResultState.connectionState(Connection.CONNECTING))
        }

        override fun onProviderDisabled(provider: String?) {
            logger?.debug("Locations.onProviderDisabled: $provider")
            states.onNext(ResultState.availabilityState(Availability.NOT_AVAILABLE))
        }

        override fun onLocationChanged(location: Location) {
            logger?.trace("Locations.onLocationChanged: $location")
            // Altitude is truncated toward zero, so 12.9 becomes 12 and -3.7 becomes -3. Time,
            // accuracy and speed are copied unchanged.
            val simpleLocation = SimpleLocation(location.latitude, location.longitude).apply {
                elevation = location.altitude.toInt()
                time = location.time
                accuracy = location.accuracy
                speed = location.speed
            }

            // Every fix emits CONNECTED again, so a subscriber left at CONNECTING by
            // onProviderEnabled moves on at the next fix.
            states.onNext(ResultState.connectionState(Connection.CONNECTED))
            locations.onNext(PrimitiveWrapper(simpleLocation))

            // When no gateway was supplied, GPX logging is skipped and only the two subjects
            // receive the fix.
            gpxLoggingGatewayApi?.putLocation(simpleLocation)
        }
    }

    companion object {
        private const val LOCATION_INTERVAL: Long = 0
        private const val LOCATION_DISTANCE: Float = 0f
    }
}
