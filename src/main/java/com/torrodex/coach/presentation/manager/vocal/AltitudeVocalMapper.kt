/*
 * Maps a wrapped measure number to a spoken altitude string, using the formatter from the owning
 * callable's measureManager and its manager's speakAs.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

internal class AltitudeVocalMapper(
    private val metric: Metric,
    private val outer: AltitudeMeasureCallable
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        val value = wrapper.value

        // Without a number there is nothing to say, so an empty string comes out; a null speakAs
        // result is also turned into an empty string.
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
