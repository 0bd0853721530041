/*
 * Speaks a heart-rate value. The number is cut to Int, worded as bpm by the owning
 * HrBpmLastMeasure's formatter, and voiced with the metric.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

class HrBpmFeedback<T, R>(
    private val metric: Metric,
    private val outer: HrBpmLastMeasure<*>
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        // No value produces an empty string.
        return wrapper.value?.let { number ->
            with(outer.inlineManager.formatter) {
                val value = number to metric
                // toInt truncates, so 142.6 is spoken as 142.
                outer.manager.speakAs(bpmToVocalFeedBackString(value.first.toInt()), value.second)
            }
        } ?: ""
    }

}
