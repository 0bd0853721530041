/*
 * Formats a wrapped measure number as an altitude sentence, using the formatter from the owning
 * callable's measureManager and speakAs from its manager.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

internal class AltitudeUpVocalMapper(private val metric: Metric, private val outer: AltitudeUpMeasureCallable) :
    Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        val value = wrapper.value

        // When the number is null, or speakAs returns null, the result is an empty string rather
        // than null.
        value?.let {
            val formatter = outer.measureManager.formatter
            return outer.manager.speakAs(
                formatter.altitudeToVocalFeedBackString(it.toDouble()),
                metric
            ) ?: ""
        }

        return ""
    }
}
