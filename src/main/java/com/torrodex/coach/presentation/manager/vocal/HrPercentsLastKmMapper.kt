/*
 * Converts a wrapped heart-rate percentage into a sentence. A present value is formatted by the
 * callable's formatter and voiced with speakAs for the metric. A null value gives an empty string.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

/**
 * Uses the formatter to have the HRMax percentage spoken as the related [Metric]
 */
class HrPercentsLastKmMapper(
    private val metric: Metric,
    private val callable: HrPercentsLastKmCallable,
) :
    Function<PrimitiveWrapper<Number>, String> {
    /**
     * toInt truncates before formatting, so 72.9 is announced as 72.
     */
    override fun apply(wrapper: PrimitiveWrapper<Number>) =
        wrapper.value?.let { heartRate ->
            callable.formatterManager.formatter
                .bpmPercentageToVocalFeedBackString(bpmPercent = heartRate.toInt()).let { format ->
                    callable.sentencesManager.speakAs(format, metric)
                }
        } ?: ""
}
