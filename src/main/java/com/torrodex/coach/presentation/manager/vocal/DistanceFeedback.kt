/*
 * Formats a measured distance as speech. The number is converted to Float, worded by the owning
 * DistanceLastMeasure's formatter, and voiced through speakAs together with the metric.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

class DistanceFeedback<T, R>(
    private val metric: Metric,
    private val outer: DistanceLastMeasure<*>
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        // With no value, the result is an empty string.
        return wrapper.value?.let { number ->
            with(outer.inlineManager.formatter) {
                val value = number to metric
                outer.manager.speakAs(distanceToVocalFeedBackString(value.first.toFloat()), value.second)
            }
        } ?: ""
    }

}
