/*
 * Turns a wrapped average pace into speech text, using the PaceAvgCallable's formatter and
 * sentencesManager.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

/**
 * Uses the formatter to have the pace spoken as the related avgPace [Metric]
 */
class PaceAvgMapper(private val metric: Metric, private val callable: PaceAvgCallable) :
    Function<PrimitiveWrapper<Number>, String> {
    override fun apply(wrapper: PrimitiveWrapper<Number>) =
        wrapper.value?.let { pace ->
            callable.formatterManager.formatter
                .paceToVocalFeedBackString(paceMetersPerSecond = pace.toDouble())
                .let { format -> callable.sentencesManager.speakAs(format, metric) }
        } ?: ""
}
