/*
 * Turns an optional measured number into a clock-style spoken phrase, using the owning
 * ClockLastMeasure's formatter and string resolver.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.presentation.common.base.dashboardBundle

import io.reactivex.functions.Function

class ClockFeedback<T, R>(
    private val metric: Metric,
    private val outer: ClockLastMeasure<*>
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        // An absent value yields an empty string instead of an error.
        return wrapper.value?.let { number ->
            with(outer.inlineManager.formatter) {
                val value = number to metric
                val (firstPart, secondPart) = clockToVocalFeedbackString(value.first.toLong())
                // Both parts fill the metric's TTS format resource, and the trailing ", "
                // separates this phrase from any text that follows.
                outer.manager.resolve(value.second.dashboardBundle.ttsFormatRes, firstPart, secondPart) + ", "
            }
        } ?: ""
    }

}
