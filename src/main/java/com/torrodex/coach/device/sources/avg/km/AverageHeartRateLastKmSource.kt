/*
 * Produces an average heart rate for a window keyed on distance, using distance, instant heart
 * rate and duration sources. Distance readings move the current bucket of a shared WindowMap, and
 * heart-rate readings are added to it while the source is started. A combined stream then emits
 * the map's average once per synced second. The window is emptied by the worker's second callback
 * and can be refilled from stored bundles.
 */
package com.torrodex.coach.device.sources.avg.km

import com.torrodex.coach.device.sources.mergeWith
import com.torrodex.coach.device.sources.recoverMeasureFrom
import com.torrodex.coach.device.sources.syncWithSeconds
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.Connection
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.SourceControlState
import com.torrodex.coach.domain.tracking.source.SourceResult

import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables

import javax.inject.Named

import kotlin.math.max

import toothpick.InjectConstructor

@InjectConstructor
class AverageHeartRateLastKmSource(
    @Named("duration source") val durationSource: AbstractMeasureSource,
    @Named("distance source") val distanceSource: AbstractMeasureSource,
    @Named("instant heart rate source") val hrSource: AbstractMeasureSource
) : AbstractMeasureSource(Metric.HEART_RATE_AVG_LAST_KM, "AverageHeartRateLastKmSource") {
    /**
     * Both GPS and HR are required, matching the distance and heart-rate inputs.
     */
    override fun getMandatorySensors() = listOf(MeasureSensor.GPS, MeasureSensor.HR)

    override fun rawStates(): Flowable<ResultState> {
        val distanceStates = distanceSource.rawStates()
        val hrStates = hrSource.rawStates()
        // The connection state comes only from the heart-rate side. It is kept when that side is
        // CONNECTING and is otherwise replaced by DISCONNECTED.
        return Flowables.combineLatest(distanceStates, hrStates)
            .map { (distanceState, hrState) ->
                distanceState.mergeWith(
                    hrState,
                    connectionMerger = {
                        if (hrState.connection == Connection.CONNECTING) hrState else ResultState.connectionState(Connection.DISCONNECTED)
                    })
            }
    }

    /**
     * Built with 1000.0 and set to bucket 0 at once, so heart-rate values arriving before any
     * distance still land in a bucket.
     */
    val hrToDistances = WindowMap(1000.0)
        .apply { changeBucket(0) }

    init {
        registerWorker({
            // The bucket moves on every non-null distance, whatever the control state is.
            val distanceValues: Flowable<SourceResult<DCMeasure>> = distanceSource.values().doOnNext {
                val distance = it?.result?.value?.value
                if (distance != null) {
                    hrToDistances.changeBucket(distance)
                }
            }
            // The filter runs before doOnNext, so readings taken while not STARTED never enter the
            // window.
            val hrValues: Flowable<SourceResult<DCMeasure>> = hrSource.values()
                .filter { currentState == SourceControlState.STARTED }
                .doOnNext {
                    val hr = it?.result?.value
                    if (hr != null) {
                        hrToDistances.addMeasure(hr)
                    }
                }
            // Both doOnNext side effects run per upstream item, even before combineLatest has a
            // value from each side.
            Flowables.combineLatest(distanceValues, hrValues)
                .syncWithSeconds(durationSource)
                .filter { currentState == SourceControlState.STARTED }
                .map { (distance, hr) ->
                    val time = if (distance.isOk && hr.isOk) {
                        // Average heart rate over the last kilometre window.
                        hrToDistances.averageValue?.let { average ->
                            DCMeasure(
                                average,
                                max(distance.extractIfOk().time, hr.extractIfOk().time),
                                metric
                            )
                        }
                    } else null
                    // The wrapper can hold null when either input is not ok or the window has no
                    // average. The timestamp is the later of the two inputs, so times 5000 and
                    // 5200 give 5200.
                    PrimitiveWrapper(time)
                }
        }, {
            // Empties the window when registerWorker invokes this second callback.
            hrToDistances.clear()
        })
    }

    override fun initWithMeasures(measures: List<DCMeasureBundle>) {
        // Refills the window from the HEART_RATE_CURRENT measures in the saved bundles.
        hrToDistances.recoverMeasureFrom(measures, Metric.HEART_RATE_CURRENT)
    }

    /**
     * Lets the DI container hand out this source through DIProvider.
     */
    @InjectConstructor
    class Provider(it: AverageHeartRateLastKmSource) : DIProvider<AverageHeartRateLastKmSource>(it)
}
