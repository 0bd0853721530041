/*
 * Turns heart-rate measures into a percentage of the user's bounds, using the latest cached user
 * profile. The result is passed through applyDurationSource together with the duration source.
 * Readiness follows the heart-rate source.
 */
package com.torrodex.coach.articles.clock

import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.Metric
import io.reactivex.Observable
import com.torrodex.coach.articles.sensor.ResultState
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.articles.sensor.WorkerSource
import com.torrodex.coach.articles.tracking.ActivityStats

class RelativeHeartRateComputedSource(
    private val durationSource: WorkerSource,
    private val hrSource: WorkerSource,
    userProfileEntry: UserProfileCache,
) : WorkerSource(Metric.HEART_RATE_PERCENTAGE, "RelativeHeartRateComputedSource") {
    override fun getSupportedKinds(): List<MeasureSensor> =
        listOf(MeasureSensor.HR)

    init {
        // withLatestFrom drops any heart-rate values that arrive before the profile observable has
        // emitted at least once.
        workerProvider = {
            applyDurationSource(
                hrSource.sourceResults()
                    .withLatestFrom(userProfileEntry.observeUser(), { heartRate, userProfile ->
                        heartRate.mapMeasure(metric) {
                            // The heart rate is truncated to an Int before the percentage is
                            // computed, so 152.7 becomes 152.
                            ActivityStats.percentOfBounds(it.toInt(), userProfile)
                        }
                    }),
                durationSource,
            )
        }
    }

    override fun stateFlow(): Observable<ResultState> = hrSource.stateFlow()
}
