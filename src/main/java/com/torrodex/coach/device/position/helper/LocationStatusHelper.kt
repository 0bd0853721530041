/*
 * Defines the common start/stop contract for the status helpers, plus a factory that picks an
 * implementation from the running platform version.
 */
package com.torrodex.coach.device.position.helper

import android.location.LocationManager
import android.os.Build
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

interface LocationStatusHelper {
    fun start()
    fun stop()

    companion object {
        fun createHelper(manager: LocationManager,
                         subject: Subject<ResultState>,
                         logger: Logger? = null
        ): LocationStatusHelper = when {
            // Android N and later get the GnssStatus-based helper. Older versions fall back to the
            // GpsStatus listener.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> GnssStatusHelper(manager, subject, logger)
            else -> GpsStatusHelper(manager, subject, logger)
        }
    }
}
