/*
 * Lazily builds the spoken distance snippet for one vocal setting. It takes the first measure of
 * the setting's related metric from inlineManager's provider within 10 ms and wraps its number.
 * Errors fall back to LastMeasureFallback, and DistanceFeedback turns the result into text.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class DistanceLastMeasure<V>(
    private val settingsManager: SentencesManager,
    private val setting: VocalSetting,
    val inlineManager: SentencesManager,
    val manager: SentencesManager
) : Callable<SingleSource<out String>> {

    override fun call(): SingleSource<out String> {
        // A disabled setting or one with no related metric yields an empty string.
        return if (settingsManager.settings.loadSetting(setting)) {
            setting.relatedMetric?.let { metric ->
                inlineManager.measureProvider.observeMeasures(metric, true).firstOrError()
                    .timeout(10, TimeUnit.MILLISECONDS)
                    .map {
                        PrimitiveWrapper.of<Number>(it.value?.value)
                    }
                    .onErrorReturn(LastMeasureFallback)
                    .map(DistanceFeedback<Any, Any>(metric, this))
            } ?: Single.just("")
        } else Single.just("")
    }

}
