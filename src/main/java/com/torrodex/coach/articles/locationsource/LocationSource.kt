/*
 * Chooses the location backend at runtime: the fused client when the availability check returns 0,
 * otherwise the platform LocationManager. Both implementations receive the same subjects, recorder
 * and logger, so callers consume states and locations the same way whichever backend runs. start()
 * and stop() are the only control points.
 */
package com.torrodex.coach.articles.locationsource

import android.content.Context
import android.location.LocationManager
import com.torrodex.coach.domain.entities.DCLocation
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.location6.LocationRecorder
import com.torrodex.coach.articles.sensor.ResultState
import org.slf4j.Logger

interface LocationSource {

    /**
     * Both implementations catch a missing-permission SecurityException in start() and publish
     * NO_PERMISSION instead of throwing.
     */
    fun start()
    fun stop()

    companion object LocationSourceFactory {

        // 0 means Google Play services are available
        private fun isPlayServicesAvailable(context: Context): Boolean =
                (com.google.android.gms.common.a.n().g(context) == 0)

        fun createLocationSource(context: Context,
                                 states: BehaviorSubject<ResultState>,
                                 locations: Subject<Maybe<DCLocation>>,
                                 locationKeeper: LocationRecorder?,
                                 logger: Logger?): LocationSource {
            // Any non-zero result from the check, whatever its cause, falls through to the
            // LocationManager branch.
            return if (isPlayServicesAvailable(context)) {
                val client = com.torrodex.coach.articles.kb0.f.a(context)
                FusedLocationSource(client, states, locations, locationKeeper, logger)
            }
            else {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                LocationManagerSource(locationManager, states, locations, locationKeeper, logger)
            }
        }

    }

}
