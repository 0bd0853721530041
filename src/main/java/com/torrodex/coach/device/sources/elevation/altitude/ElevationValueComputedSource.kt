/*
 * Emits the elevation change between consecutive location results, rounded to two decimals and
 * kept only when its sign matches the mode. Locations are paired in a sliding window, diffed, then
 * timestamped by Rx at the moment of computation, not from the location time. Missing locations
 * and wrong-sign changes become null-wrapped outputs instead of being dropped.
 */
package com.torrodex.coach.device.sources.elevation.altitude

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource
import com.torrodex.coach.domain.tracking.source.MeasureSensor
import com.torrodex.coach.domain.tracking.source.ResultState
import com.torrodex.coach.domain.tracking.source.Source
import io.reactivex.Flowable

open class ElevationValueComputedSource(
    private val locationSource: Source<DCLocation>,
    private val schedulers: SchedulersWrapper,
    private val ascending: Boolean
) : AbstractMeasureSource(if (ascending) Metric.ELEVATION_ASC else Metric.ELEVATION_DESC, TAG) {

    override fun getMandatorySensors() = listOf(MeasureSensor.GPS)

    init {
        registerWorker {
            // buffer(2, 1) slides a two-item window one step at a time, so locations A, B, C yield
            // [A,B] then [B,C]; nothing is emitted until the second location arrives.
            locationSource.values()
                .observeOn(schedulers.computation)
                .buffer(2, 1)
                .map { elevationDistanceDiff(it[0].result, it[1].result) }
                .timestamp()
                .map {
                    var altitude = it.value()
                    // Example: 1.456 becomes 145.6, rounds to 146, and divides back to 1.46.
                    altitude = Math.round(altitude * 100) / 100.0
                    // The broken check reads the unrounded value; a change of exactly zero passes
                    // the filter in both modes.
                    PrimitiveWrapper(
                        if (it.value() != BROKEN_DIFF && filter(altitude, ascending)) {
                            DCMeasure(altitude, it.time(), metric)
                        } else {
                            null
                        }
                    )
                }
        }
    }

    override fun rawStates(): Flowable<ResultState> = locationSource.rawStates()

    // return true if values asked by current data set
    private fun filter(elevation: Double, ascending: Boolean) = if (ascending) elevation >= 0 else elevation <= 0

    companion object {

        // marks a difference that could not be computed because a location was missing
        private const val BROKEN_DIFF = -10000.0

        /**
         * Second minus first in emission order: 118.5 then 120.0 gives 1.5.
         */
        private fun elevationDistanceDiff(first: PrimitiveWrapper<DCLocation>, second: PrimitiveWrapper<DCLocation>): Double {
            if (first.isEmpty || second.isEmpty) {
                return BROKEN_DIFF
            }
            return (second.value.elevation - first.value.elevation).toDouble()
        }

        private const val TAG = "ElevationValueComputedSource"
    }
}
