/*
 * Converts the last-kilometre average heart rate into a percentage by passing each value from the
 * named upstream source, together with the latest user profile, to DCMeasureUtils.toPercentFrom.
 * Mandatory sensors and raw states come straight from that upstream source, so this source's
 * readiness matches it.
 */
package com.torrodex.coach.device.sources.avg.km

import com.torrodex.coach.device.sources.transformMeasure
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.utils.DCMeasureUtils
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
internal class AverageHeartRateRelativeLastKmSource(
    @Named("average hr for the last km source")
    private val hrLastKmSource: AbstractMeasureSource,
    userProfileEntry: UserProfileEntry
) : AbstractMeasureSource(Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM, "AverageHeartRateRelativeLastKmSource") {

    init {
        registerWorker {
            // withLatestFrom emits nothing until the user-profile stream has produced a value, and
            // upstream results that arrive before then are dropped. The bpm is truncated with
            // toInt before the percentage is computed.
            hrLastKmSource.values().withLatestFrom(userProfileEntry.observeUserChanges(), BiFunction { result, user ->
                transformMeasure(result, metric) { bpm ->
                    DCMeasureUtils.toPercentFrom(bpm.toInt(), user)
                }
            })
        }
    }

    override fun getMandatorySensors(): List<MeasureSensor> = hrLastKmSource.mandatorySensors

    override fun rawStates(): Flowable<ResultState> = hrLastKmSource.rawStates()

    @InjectConstructor
    class Provider(it: AverageHeartRateRelativeLastKmSource) : DIProvider<AverageHeartRateRelativeLastKmSource>(it)
}
