/*
 * Streams device positions from the Google Play fused location provider into two subjects, one for
 * connection state and one for wrapped locations, and can also hand each point to a GPX logging
 * gateway. start requests high-accuracy updates with one callback delivered on the main looper,
 * and stop removes that same callback. Each result is reduced to its last location, copied into a
 * SimpleLocation and emitted. A missing permission becomes a NO_PERMISSION availability state.
 */
package com.torrodex.coach.device.position.helper.values

import android.annotation.SuppressLint
import android.os.Looper
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.ResultState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.subjects.Subject
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission")
internal class FusedLocationValuesHelper(
        private val fusedLocationClient: FusedLocationProviderClient,
        private val states: Subject<ResultState>,
        private val locations: Subject<PrimitiveWrapper<DCLocation>>,
        private val gpxLoggingGatewayApi: GpxLoggingGatewayApi? = null,
        private val logger: Logger? = null
) : LocationObserver {

    companion object {
        /**
         * Seconds, converted to milliseconds in start: 5 gives a requested interval of 5000 ms,
         * and the 1 below gives a fastest interval of 1000 ms.
         */
        private const val LOCATION_INTERVAL = 5L
        private const val LOCATION_FASTEST_INTERVAL = 1L
    }

    private val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            logger?.debug("Locations.onLocationChanged: ${locationResult?.lastLocation} (Fused)")
            // Only the last location of a batch is used; if it is null, nothing is emitted.
            locationResult?.lastLocation?.run {
                val location = SimpleLocation(latitude, longitude).apply {
                    // Altitude in metres is truncated toward zero, so 12.9 becomes 12. this@run
                    // names the platform Location, because the bare names would resolve to the
                    // SimpleLocation being built.
                    elevation = altitude.toInt()
                    time = this@run.time
                    accuracy = this@run.accuracy
                    speed = this@run.speed
                }
                // CONNECTED is sent before the location on every result, so state subscribers see
                // the connection no later than the first point.
                states.onNext(ResultState.connectionState(Connection.CONNECTED))
                locations.onNext(PrimitiveWrapper(location))
                gpxLoggingGatewayApi?.putLocation(location)
            }
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            logger?.trace("[FLOC] got location availability: {}", availability)
        }
    }

    override fun start() {
        try {
            logger?.trace("Locations.start() (Fused)")
            fusedLocationClient.requestLocationUpdates(
                    LocationRequest().apply {
                        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        interval = TimeUnit.SECONDS.toMillis(LOCATION_INTERVAL)
                        fastestInterval = TimeUnit.SECONDS.toMillis(LOCATION_FASTEST_INTERVAL)
                    },
                    locationCallback,
                    Looper.getMainLooper()
            )
        } catch (ex: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            states.onNext(ResultState.availabilityState(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("Locations.stop() (Fused)")
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

}
