/*
 * Turns a wrapped last-kilometre pace into speech text, using the PaceAvgLastKmCallable's
 * formatter and sentencesManager.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

/**
 * Uses the formatter to have the pace spoken as the related lastKmPace [Metric]
 */
class PaceAvgLastKmMapper(private val metric: Metric, private val callable: PaceAvgLastKmCallable) :
    Function<PrimitiveWrapper<Number>, String> {
    /**
     * The number reaches paceToVocalFeedBackString as a Double (an Int 3 becomes 3.0). A null
     * value returns "" without calling the formatter.
     */
    override fun apply(wrapper: PrimitiveWrapper<Number>) =
        wrapper.value?.let { pace ->
            callable.formatterManager.formatter
                .paceToVocalFeedBackString(paceMetersPerSecond = pace.toDouble())
                .let { format -> callable.sentencesManager.speakAs(format, metric) }
        } ?: ""
}
