/*
 * Formats a wrapped measure as message text by passing the value, paired with the metric, to the
 * source's format lambda with measureManager.formatter as its receiver.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

class LastMeasureMessageMapper1(
    private val metric: Metric,
    private val source: LastMeasureMessageSource1
) : Function<PrimitiveWrapper<Number>, String> {
    /**
     * A null wrapped value gives an empty string.
     */
    override fun apply(it: PrimitiveWrapper<Number>) =
        it.value?.let { value ->
            ((value to metric)
                .run { source.format.invoke(source.measureManager.formatter, this) })
        } ?: ""
}
