/*
 * Used on devices without Google Play services: reads positions from the platform GPS provider
 * through LocationManager. It emits them on the same state and location subjects and passes them
 * to the optional GPX gateway. start registers one listener and stop removes it. Provider on and
 * off events map to CONNECTING and NOT_AVAILABLE.
 */
package com.torrodex.coach.device.position.helper.values

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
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

internal class LocationValuesHelper(
        private val manager: LocationManager,
        private val states: Subject<ResultState>,
        private val locations: Subject<PrimitiveWrapper<DCLocation>>,
        private val gpxLoggingGatewayApi: GpxLoggingGatewayApi? = null,
        private val logger: Logger? = null
) : LocationObserver {

    companion object {
        /**
         * A minimum time of zero and a minimum distance of zero ask the GPS provider for every
         * update it produces.
         */
        private const val LOCATION_INTERVAL = 0L
        private const val LOCATION_DISTANCE = 0F
    }

    private val locationListener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            logger?.debug("Locations.onLocationChanged: $location (LocationManager)")
            // Inside this initializer, location still names the platform parameter, because the
            // new val is not in scope until its declaration ends, so the fields are read from the
            // Android Location.
            val location = SimpleLocation(location.latitude, location.longitude).apply {
                // Altitude is truncated toward zero; for example, 99.7 metres becomes 99.
                elevation = location.altitude.toInt()
                time = location.time
                accuracy = location.accuracy
                speed = location.speed
            }
            // Each fix emits CONNECTED before the location itself.
            states.onNext(ResultState.connectionState(Connection.CONNECTED))
            locations.onNext(PrimitiveWrapper(location))
            gpxLoggingGatewayApi?.putLocation(location)
        }

        @Suppress("DEPRECATION")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // Status changes are only logged and never change the emitted state.
            logger?.warn("Locations.onStatusChanged: $provider [$status]")
        }

        override fun onProviderEnabled(provider: String) {
            logger?.debug("Locations.onProviderEnabled: $provider")
            // Enabling the provider signals CONNECTING rather than CONNECTED; CONNECTED follows
            // with the first location.
            states.onNext(ResultState.connectionState(Connection.CONNECTING))
        }

        override fun onProviderDisabled(provider: String) {
            logger?.debug("Locations.onProviderDisabled: $provider")
            states.onNext(ResultState.availabilityState(Availability.NOT_AVAILABLE))
        }

    }

    override fun start() {
        try {
            logger?.trace("Locations.start() (LocationManager)")
            manager.requestLocationUpdates(GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, locationListener)
        } catch (ex: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            states.onNext(ResultState.availabilityState(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("Locations.stop() (LocationManager)")
        manager.removeUpdates(locationListener)
    }

}
