/*
 * Speaks a measured duration. The number is truncated to Long, worded by the owning
 * DurationLastMeasure's formatter, and voiced with the metric through speakAs.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

class DurationFeedback<T, R>(
    private val metric: Metric,
    private val outer: DurationLastMeasure<*>
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        // An absent value gives an empty string.
        return wrapper.value?.let { number ->
            with(outer.inlineManager.formatter) {
                val value = number to metric
                // toLong drops the fraction, so 65.7 becomes 65.
                outer.manager.speakAs(timeToVocalFeedBackString(value.first.toLong()), value.second)
            }
        } ?: ""
    }

}
