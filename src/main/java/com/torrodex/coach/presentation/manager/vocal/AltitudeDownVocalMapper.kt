/*
 * Turns a wrapped measure number into an altitude sentence, using the formatter from the owning
 * callable's measureManager and its manager's speakAs.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

internal class AltitudeDownVocalMapper(private val metric: Metric, private val outer: AltitudeDownMeasureCallable) :
    Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        val value = wrapper.value

        // A null number gives an empty string, and so does a null speakAs result, so the chain
        // never emits null.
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
