/*
 * Turns a wrapped measure into text by pairing it with the metric and passing it to the owner's
 * format function with the manager's formatter. A null value, or a null result from format, gives
 * an empty string.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

internal class LastMeasureFormatter4<T, R>(private val metric: Metric, private val owner: LastMeasureComposeCallable4<*>) : Function<PrimitiveWrapper<Number>, String> {
    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        return (wrapper.value)?.let {
            owner.format(owner.manager.formatter, it to this.metric)
        } ?: ""
    }
}
