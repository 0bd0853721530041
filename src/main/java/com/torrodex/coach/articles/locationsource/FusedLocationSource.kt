/*
 * Turns fixes from a FusedLocationProviderClient into SimpleLocation values and publishes them,
 * together with connection state, to the shared subjects passed in. start() hands a
 * LocationRequest, the single callback field and the main Looper to the client. Each result then
 * flows through onLocationResult, which pushes CONNECTED to states, the mapped fix to locations
 * and, if a recorder is present, the fix to the recorder. A SecurityException while starting
 * becomes a NO_PERMISSION state instead of propagating. stop() passes the same callback object
 * back to the client.
 */
package com.torrodex.coach.articles.locationsource

import android.location.Location
import android.os.Looper
import com.torrodex.coach.domain.entities.DCLocation
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.location6.LocationRecorder
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.articles.sensor.ResultState
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

internal class FusedLocationSource(private val client: FusedLocationProviderClient,
                                   private val states: BehaviorSubject<ResultState>,
                                   private val locations: Subject<Maybe<DCLocation>>,
                                   private val locationKeeper: LocationRecorder?,
                                   private val logger: Logger?) : LocationSource{

    /**
     * Held in one field so start() and stop() hand the client the same callback object.
     */
    private val callback = object : LocationCallback() {

        override fun onLocationAvailability(availability: LocationAvailability) {
            super.a(availability)
            logger?.trace("[FLOC] got location availability: {}", availability)
        }

        override fun onLocationResult(result: LocationResult) {
            super.b(result)
            logger?.debug("Locations.onLocationChanged: ${result.lastLocation} (Fused)")

            // map Location to SimpleLocation
            val lastLocation: Location = result.lastLocation
            val location = SimpleLocation(lastLocation.latitude, lastLocation.longitude).apply {
                // Double.toInt truncates toward zero, so an altitude of 123.9 becomes 123 and -4.7
                // becomes -4.
                elevation = lastLocation.altitude.toInt()
                time = lastLocation.time
                accuracy = lastLocation.accuracy
                speed = lastLocation.speed
            }

            // report the connection unless the permission is missing
            if (states.F1()?.availability != Availability.NO_PERMISSION) {
                // If F1() returns null, the safe call yields null, which differs from
                // NO_PERMISSION, so CONNECTED is still pushed.
                states.onNext(ResultState.fromConnection(Connection.CONNECTED))
            }
            // State is pushed before the fix, and the recorder receives the fix last.
            locations.onNext(Maybe(location))
            locationKeeper?.recordLocation(location)
        }

    }

    override fun start() {
        try {
            logger?.trace("Locations.start() (Fused)")
            // TimeUnit converts the two values to milliseconds, 5000 and 1000, before they are set
            // on the request.
            val request = LocationRequest.create().apply {
                q0(LocationRequest.PRIORITY_HIGH_ACCURACY)
                p0(TimeUnit.SECONDS.toMillis(5))
                m(TimeUnit.SECONDS.toMillis(1))
            }

            client.n(request, callback, Looper.getMainLooper())
        } catch (se: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            // A missing location permission surfaces as a SecurityException and is published as
            // NO_PERMISSION, which the callback compares against before it pushes CONNECTED.
            states.onNext(ResultState.fromAvailability(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("Locations.stop() (Fused)")
        client.m(callback)
    }

    companion object

}
