package com.torrodex.coach.device.sources

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.SourceResult
import com.torrodex.coach.domain.utils.DCMeasureUtils
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
internal class HeartRateRelativeComputedSource(
    @Named("duration source") private val durationSource: AbstractMeasureSource,
    @Named("instant heart rate source") private val hrSource: AbstractMeasureSource,
    userProfileEntry: UserProfileEntry
) : AbstractMeasureSource(metric = Metric.HEART_RATE_PERCENTAGE, name = "RelativeHeartRateComputedSource") {

    init {
        registerWorker {
            val values = hrSource.values()
            val users = userProfileEntry.observeUserChanges()
            // Heart rate values emitted before the first user is observed are dropped. Each later
            // value uses the most recent user profile.
            val relativeMapped = values.withLatestFrom(users, BiFunction { hr: SourceResult, user: DCUser ->
                transformMeasure(hr, metric) { DCMeasureUtils.toPercentFrom(it.toInt(), user) }
            })

            relativeMapped.syncWithSeconds(durationSource)
        }
    }

    /**
     * Relies on the heart rate sensor through hrSource.
     */
    override val mandatorySensors get() = listOf(MeasureSensor.HR)

    /**
     * States mirror the heart rate source, since this source only converts its values.
     */
    override fun rawStates(): Flowable<ResultState> = hrSource.rawStates()

    @InjectConstructor
    internal class Provider(it: HeartRateRelativeComputedSource) : DIProvider<HeartRateRelativeComputedSource>(it)
}
