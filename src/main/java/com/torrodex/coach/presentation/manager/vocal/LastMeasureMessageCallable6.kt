/*
 * Turns the latest measure of the setting's related metric into a message Single, or an empty
 * string when the setting is off or has no metric. Settings are read through manager, measures
 * through sentencesManager, and the text is built by LastMeasureMessageFormatter6, which reads
 * format back from this instance.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class LastMeasureMessageCallable6(
    private val manager: SentencesManager,
    private val setting: VocalSetting,
    val sentencesManager: SentencesManager,
    private val validate: ( Number) -> Boolean,
    val format: (Formatter?, Pair<Number?, Metric>) -> String?
) : Callable<SingleSource<out String>> {

    override fun call(): SingleSource<out String> {
        // This check runs once per call(), not again on each subscription to the returned Single.
        return if (!manager.settings.loadSetting(setting)) {
            Single.just("")
        } else {
            val metric = setting.relatedMetric

            if (metric == null) {
                Single.just("")
            } else {
                sentencesManager.measureProvider.observeMeasures(
                    metric,
                    true
                )
                    .firstOrError()
                    // waits at most 10 ms for the current measure
                    .timeout(10, TimeUnit.MILLISECONDS)
                    .map { wrap ->
                        val m = wrap.value?.value?.takeIf { validate(it) }
                        // If validate rejects a value, the wrapper is empty and the formatter
                        // returns an empty string. An empty stream or a timeout goes to the
                        // fallback instead. An exception thrown by format comes after
                        // onErrorReturn, so the fallback does not catch it.
                        PrimitiveWrapper.of(m)
                    }
                    .onErrorReturn(LastMeasureErrorFallback)
                    .map(LastMeasureMessageFormatter6(metric, this))
            }
        }
    }

}
