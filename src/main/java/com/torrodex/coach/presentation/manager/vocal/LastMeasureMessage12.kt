/*
 * Turns the latest measure of a vocal setting's metric into a sentence. It emits an empty string
 * when the setting is off, when the setting has no metric, or when no valid measure arrives.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class LastMeasureMessage12<V : Number>(

    private val inlineManager: SentencesManager,
    private val setting: VocalSetting,
    private val manager: SentencesManager,
    private val validate: (V) -> Boolean,
    private val format: SentencesFormatter.(Pair<V, Metric>) -> String?
) : Callable<SingleSource<out String>> {

    override fun call(): SingleSource<out String> {
        if (!inlineManager.settings.loadSetting(setting)) return Single.just("")
        val relatedMetric = setting.relatedMetric ?: return Single.just("")
        // If the first measure comes later than 10 ms, or the stream ends without one, the Single
        // errors, and onErrorReturn below turns that into an empty wrapper.
        return manager.measureProvider.observeMeasures(relatedMetric, true).firstOrError()
            .timeout(10, TimeUnit.MILLISECONDS)
            .map {
                @Suppress("UNCHECKED_CAST")
                val value = it.value?.value as? V
                // A Single cannot carry null, so an absent or rejected value is wrapped. For
                // example, if validate rejects 0, a measure of 0 ends as "".
                PrimitiveWrapper.of(if (value == null || !validate(value)) null else value)
            }
            .onErrorReturn { PrimitiveWrapper.of<V>(null) }
            .map {
                it.value?.let { value ->
                    manager.formatter.format(value to relatedMetric)
                } ?: ""
            }
    }
}
