/*
 * Publishes GPS fixes from the platform LocationManager as SimpleLocation values and tracks
 * provider state on a shared states subject. start() registers the listener field for
 * GPS_PROVIDER. The listener maps each fix, pushes CONNECTED unless the state reads NO_PERMISSION,
 * emits the fix and records it. Provider toggles move the state between NOT_AVAILABLE and
 * CONNECTING, and the next fix moves it to CONNECTED. stop() unregisters the same listener object.
 */
package com.torrodex.coach.articles.locationsource

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.torrodex.coach.domain.entities.DCLocation
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.torrodex.coach.domain.entities.simple.SimpleLocation
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.location6.LocationRecorder
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.sensor.Connection
import com.torrodex.coach.articles.sensor.ResultState
import org.slf4j.Logger

internal class LocationManagerSource(private val manager: LocationManager,
                                     private val states: BehaviorSubject<ResultState>,
                                     private val locations: Subject<Maybe<DCLocation>>,
                                     private val locationKeeper: LocationRecorder?,
                                     private val logger: Logger?) : LocationSource{

    private val listener = object : LocationListener {

        override fun onLocationChanged(location: Location) {
            logger?.debug("Locations.onLocationChanged: $location (LocationManager)")

            // map Location to SimpleLocation
            val data = SimpleLocation(location.latitude, location.longitude).apply {
                // Truncates toward zero, so 8848.7 m becomes 8848.
                elevation = location.altitude.toInt()
                time = location.time
                accuracy = location.accuracy
                speed = location.speed
            }

            // Same gate as the fused source: a null from F1() counts as anything but NO_PERMISSION
            // and lets CONNECTED through.
            if (states.F1()?.availability != Availability.NO_PERMISSION) {
                states.onNext(ResultState.fromConnection(Connection.CONNECTED))
            }

            locations.onNext(Maybe(data))
            locationKeeper?.recordLocation(data)
        }

        override fun onProviderDisabled(provider: String) {
            logger?.debug("Locations.onProviderDisabled: $provider")
            // Disabling GPS reports NOT_AVAILABLE, and no location is emitted on locations for
            // this event.
            states.onNext(ResultState.fromAvailability(Availability.NOT_AVAILABLE))
        }

        override fun onProviderEnabled(provider: String) {
            logger?.debug("Locations.onProviderEnabled: $provider")
            // Enabling only reaches CONNECTING; CONNECTED follows once onLocationChanged delivers
            // a fix.
            states.onNext(ResultState.fromConnection(Connection.CONNECTING))
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // Status changes are logged only and leave states unchanged.
            logger?.warn("Locations.onStatusChanged: " + provider + " [" + status + "]")
        }
    }

    override fun start() {
        try {
            logger?.trace("Locations.start() (LocationManager)")
            // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the GPS
            // provider delivers, and the callbacks arrive on the Looper of the calling thread.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, listener)
        } catch (se: SecurityException) {
            logger?.warn("GPS.start() failed with NO_PERMISSION")
            states.onNext(ResultState.fromAvailability(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("Locations.stop() (LocationManager)")
        manager.removeUpdates(listener)
    }

    companion object

}
