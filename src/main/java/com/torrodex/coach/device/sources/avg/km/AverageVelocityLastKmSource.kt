/*
 * Computes average speed over the most recent kilometre. Distance values above 0.01 move a
 * WindowMap bucket, and positive duration values are stored in that window. On each combined tick,
 * the gap between the oldest and newest stored durations and the window's border width are passed
 * to AverageVelocityComputedSource.averageSpeed. The second lambda given to registerWorker clears
 * the window, and initWithMeasures refills it from stored DURATION bundles.
 */
package com.torrodex.coach.device.sources.avg.km

import com.torrodex.coach.device.sources.avg.AverageVelocityComputedSource
import com.torrodex.coach.device.sources.recoverMeasureFrom
import com.torrodex.coach.device.sources.syncWithSeconds
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import io.reactivex.rxkotlin.Flowables
import javax.inject.Named
import toothpick.InjectConstructor

@InjectConstructor
internal class AverageVelocityLastKmSource(
    @Named("duration source")
    private val durationSource: AbstractMeasureSource,
    @Named("distance source")
    private val distanceSource: AbstractMeasureSource
) : AbstractMeasureSource(Metric.SPEED_AVG_LAST_KM, "AverageVelocityLastKmSource") {

    /**
     * The window width is 1000.0; writing it as 1000 * 1.0 makes the argument a Double.
     */
    private val durationToDistances = WindowMap(1000 * 1.0)

    init {
        // Bucket 0 is seeded with an empty measure, so oldestMeasure exists before the first
        // positive duration is stored.
        durationToDistances.changeBucket(0)
        durationToDistances.addMeasure(DCMeasure.empty(0, metric))

        registerWorker({
            // distances above 0.01 move the window bucket
            val distanceFlow = distanceSource.values()
                .doOnNext { it?.result?.value?.value?.takeIf { value -> value.toDouble() > 0.01 }?.let(durationToDistances::changeBucket) }

            // positive durations are stored in the window
            val durationFlow = durationSource.values().syncWithSeconds(durationSource)
                .doOnNext { it?.result?.value?.takeIf { value -> value.value.toDouble() > 0 }?.let(durationToDistances::addMeasure) }

            Flowables.combineLatest(distanceFlow, durationFlow).syncWithSeconds(durationSource).map { (distance, duration) ->
                val lastKmAvgValue = if (distance.isOk && duration.isOk)
                    // The result is null unless both inputs are ok and the window has an oldest
                    // measure, a newest measure and borders. For example, borders 0..1000 with
                    // durations 0 and 300 give averageSpeed(1000.0, 300.0).
                    durationToDistances.oldestMeasure
                        ?.value?.let(Number::toDouble)
                        ?.let { oldestDuration ->
                            durationToDistances.newestMeasure
                                ?.value?.let(Number::toDouble)
                                ?.let { newestDuration ->
                                    val windowWidth = durationToDistances.borders?.run { endInclusive - start }
                                        ?: return@let null
                                    AverageVelocityComputedSource.averageSpeed(windowWidth, newestDuration - oldestDuration)
                                        ?.let { averageValue ->
                                            val ratio = maxOf(distance.extractIfOk().time, duration.extractIfOk().time)
                                            // The measure's time is the later of the distance and
                                            // duration timestamps.
                                            DCMeasure(averageValue, ratio, metric)
                                        }
                                }
                        }
                else null

                // The value is wrapped because RxJava 2 streams cannot carry null items, so a
                // missing average still flows downstream.
                PrimitiveWrapper(lastKmAvgValue)
            }
        }, { durationToDistances.clear() })
    }

    override fun getMandatorySensors(): List<MeasureSensor> = listOf(MeasureSensor.GPS)

    override fun initWithMeasures(measures: List<DCMeasureBundle>) = durationToDistances.recoverMeasureFrom(measures, Metric.DURATION)

    @InjectConstructor
    class Provider(it: AverageVelocityLastKmSource) : DIProvider<AverageVelocityLastKmSource>(it)
}
