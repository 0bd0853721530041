/*
 * Maps one wrapped heart-rate percentage to a sentence, drawing the formatter and speakAs from the
 * HrPercentsCallable it was built with.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

class HrPercentsMapper(private val metric: Metric, private val callable: HrPercentsCallable) :
    Function<PrimitiveWrapper<Number>, String> {
    /**
     * A null value yields ""; otherwise toInt cuts the number down (88.6 becomes 88) before
     * formatting.
     */
    override fun apply(wrapper: PrimitiveWrapper<Number>) =
        wrapper.value?.let { heartRate ->
            callable.formatterManager.formatter
                .bpmPercentageToVocalFeedBackString(bpmPercent = heartRate.toInt()).let { format ->
                    callable.sentencesManager.speakAs(format, metric)
                }
        } ?: ""
}
