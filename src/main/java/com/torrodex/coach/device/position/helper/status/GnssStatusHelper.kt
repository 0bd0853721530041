/*
 * Reports the run state of the platform GNSS engine as availability values on a shared subject,
 * for API 24 and up. start registers one callback object that turns onStarted and onFirstFix into
 * AVAILABLE and onStopped into NOT_AVAILABLE. stop unregisters that same object, so start should
 * come before stop.
 */
package com.torrodex.coach.device.position.helper.status

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

@RequiresApi(Build.VERSION_CODES.N)
class GnssStatusHelper(
        private val manager: LocationManager,
        private val subject: Subject<ResultState>,
        private val logger: Logger?
) : LocationStatusHelper {

    /**
     * Kept as a field so stop can unregister the exact instance that start registered.
     */
    private val listener = object : GnssStatus.Callback() {

        override fun onStarted() {
            super.onStarted()
            logger?.debug("GNSS onStarted")
            subject.onNext(ResultState.availabilityState(Availability.AVAILABLE))
        }

        override fun onFirstFix(ttffMillis: Int) {
            super.onFirstFix(ttffMillis)
            logger?.debug("GNSS onFirstFix")
            subject.onNext(ResultState.availabilityState(Availability.AVAILABLE))
        }

        override fun onStopped() {
            super.onStopped()
            logger?.debug("GNSS onStopped")
            subject.onNext(ResultState.availabilityState(Availability.NOT_AVAILABLE))
        }

    }

    override fun start() {
        try {
            logger?.trace("GNSS.start()")
            manager.registerGnssStatusCallback(listener)
            // Emitted only after registration succeeds, so subscribers see NOT_AVAILABLE until the
            // engine reports onStarted or a first fix. A SecurityException skips this line and
            // yields NO_PERMISSION instead.
            subject.onNext(ResultState.availabilityState(Availability.NOT_AVAILABLE))
        } catch (ex: SecurityException) {
            logger?.warn("GNSS.start() failed with NO_PERMISSION")
            subject.onNext(ResultState.availabilityState(Availability.NO_PERMISSION))
        }
    }

    override fun stop() {
        logger?.trace("GNSS.stop()")
        manager.unregisterGnssStatusCallback(listener)
    }

}
