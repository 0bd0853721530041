package com.torrodex.coach.device.position.helper.status

import android.location.LocationManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import com.torrodex.coach.domain.tracking.source.ResultState
import io.reactivex.subjects.Subject
import org.slf4j.Logger

/**
 * The contract is that start() begins pushing availability states into the subject and stop() ends
 * it. Calls are expected in start/stop pairs.
 */
interface LocationStatusHelper {

    fun start()

    fun stop()

    companion object {

        /**
         * Creates instance of [LocationStatusHelper] based on SDK version. As far
         * as SDK < 24, [GpsStatusHelper] will be returned. Otherwise [GnssStatusHelper]
         * will be returned.
         *
         * @param manager instance of [LocationManager]
         * @param subject RxJava subject for values emission
         *
         * @return instance of [LocationStatusHelper]
         */
        fun createHelper(
                manager: LocationManager,
                subject: Subject<ResultState>,
                logger: Logger? = null
        ): LocationStatusHelper {
            // N is API 24. For example, API 23 gets GpsStatusHelper, and API 24 or higher gets
            // GnssStatusHelper.
            return when {
                SDK_INT >= N -> GnssStatusHelper(manager, subject, logger)
                else -> GpsStatusHelper(manager, subject, logger)
            }
        }

    }

}
