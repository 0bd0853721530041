/*
 * Converts the wrapped measure from LastMeasureMessageCallable9 into message text, using that
 * callable's format function and its sentencesManager's formatter.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

internal class LastMeasureMessageFormatter9(
    private val metric: Metric,
    private val callable: LastMeasureMessageCallable9
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(it: PrimitiveWrapper<Number>): String {
        // An empty wrapper and a null result from format both end as an empty string, so the
        // message is never null.
        return it.value?.let { value ->
            callable.format(callable.sentencesManager.formatter, value to metric)
        } ?: ""
    }

}
