/*
 * Turns a wrapped speed measure into spoken text. The value becomes a double and is formatted by
 * speedToVocalFeedBackString on the source's measureManager formatter. That message then goes,
 * with the metric, to the source's speechManager.speakAs, and whatever speakAs returns is the
 * result. A null value gives an empty string.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper

import io.reactivex.functions.Function

class SpeedAvgSpeechMapper(
    private val metric: Metric,
    private val source: SpeedAvgSpeechSource
) : Function<PrimitiveWrapper<Number>, String> {
    override fun apply(it: PrimitiveWrapper<Number>): String =
        it.value?.let { value ->
            source.let {
                // Here `it` is the source and shadows the apply parameter. The inner `it` below
                // also refers to the source, which is where speechManager comes from.
                it
                    .measureManager
                    .formatter
                    .let { formatter ->
                        (value to metric)
                            .run {
                                formatter.speedToVocalFeedBackString(first.toDouble())
                                    .let { message ->
                                        it
                                            .speechManager
                                            .speakAs(message, second)
                                    }
                            }
                    }
            }
        } ?: ""
}
