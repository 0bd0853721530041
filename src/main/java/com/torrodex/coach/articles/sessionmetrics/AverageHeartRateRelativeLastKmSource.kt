/*
 * Converts each last-kilometre heart-rate measure into a percentage by scaling its bpm against the
 * user's profile with ActivityStats.percentOfBounds; supported kinds and states come unchanged
 * from the wrapped source.
 */
package com.torrodex.coach.articles.sessionmetrics

import com.torrodex.coach.articles.clock.mapMeasure
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.tracking.ActivityStats

/**
 * Transforms a [Metric.HEART_RATE_AVG_LAST_KM] value into a [Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM] value
 */
internal class AverageHeartRateRelativeLastKmSource(
    private val hrLastKmSource: WorkerSource,
    userProfileEntry: UserProfileCache,
) : WorkerSource(Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM, "AverageHeartRateRelativeLastKmSource") {
    init {
        setWorkerProvider {
            // withLatestFrom drops heart-rate measures until the profile stream has emitted once,
            // then pairs each with the newest profile; bpm is truncated to Int first, e.g. 151.8
            // becomes 151.
            hrLastKmSource.sourceResults()
                .withLatestFrom(userProfileEntry.data) { measure, profile ->
                    measure.mapMeasure(metric) { bpm: Number ->
                        ActivityStats.percentOfBounds(
                            bpm.toInt(),
                            profile
                        )
                    }
                }
        }
    }

    override fun getSupportedKinds() = hrLastKmSource.getSupportedKinds()

    override fun rawStates() = hrLastKmSource.rawStates()
}
