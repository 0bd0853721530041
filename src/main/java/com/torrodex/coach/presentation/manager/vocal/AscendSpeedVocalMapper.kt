/*
 * Turns a wrapped measure number into an ascend speed sentence, using the formatter from the
 * owning callable's measureManager and speakAs from its manager.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

internal class AscendSpeedVocalMapper(
    private val metric: Metric,
    private val outer: AscendSpeedMeasureCallable
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        val value = wrapper.value

        // A null number gives an empty string, and a null speakAs result is also turned into an
        // empty string.
        value?.let {
            val formatter = outer.measureManager.formatter
            return outer.manager.speakAs(
                formatter.ascendSpeedToVocalFeedBackString(it.toDouble()),
                metric
            ) ?: ""
        }

        return ""
    }
}
