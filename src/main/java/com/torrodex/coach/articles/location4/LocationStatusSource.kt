/*
 * Contract for availability sources that are started and stopped, plus a factory that picks the
 * implementation by SDK level. Both implementations write into the subject the caller passes in.
 */
package com.torrodex.coach.articles.location4

import android.location.LocationManager
import android.os.Build
import io.reactivex.subjects.Subject
import com.torrodex.coach.articles.sensor.ResultState
import org.slf4j.Logger

interface LocationStatusSource {

    companion object LocationStatusSourceFactory {
        fun create(
            locationManager: LocationManager,
            locationAvailabilityEmitter: Subject<ResultState>,
            logger: Logger?
        ): LocationStatusSource =
            when {
                // From API N onward the GnssStatus callback is used; older devices get the
                // GpsStatus listener.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                    GnssStatusSource(locationManager, locationAvailabilityEmitter, logger)
                else ->
                    GpsStatusSource(locationManager, locationAvailabilityEmitter, logger)
            }
    }

    fun start()

    fun stop()
}
