/*
 * Builds a Single that carries a spoken speed message for the setting's related metric, or an
 * empty string. call() reads the setting as soon as it runs. When the setting is on, the first
 * measure from measureManager.measureProvider is wrapped and handed to SpeedAvgLastKmSpeechMapper.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class SpeedAvgLastKmSpeechSource(
    val settingsManager: SentencesManager,
    val setting: VocalSetting,
    val measureManager: SentencesManager,
    val speechManager: SentencesManager
) : Callable<SingleSource<out String>> {

    override fun call() =
        settingsManager
            .settings
            .loadSetting(setting)
            .let { isActivated ->
                if (isActivated) {
                    // No validate check is applied here, so any first value is wrapped as it is. A
                    // stream that is empty or takes longer than 10 ms ends in an error, which is
                    // replaced by LastMeasureErrorFallback. A missing related metric gives an
                    // empty string.
                    setting
                        .relatedMetric
                        ?.let { metric ->
                            measureManager
                                .measureProvider
                                .observeMeasures(metric, true)
                                .firstOrError()
                                .timeout(10, TimeUnit.MILLISECONDS)
                                .map { it.value?.value.let { value -> PrimitiveWrapper.of(value) } }
                                .onErrorReturn(LastMeasureErrorFallback)
                                .map(SpeedAvgLastKmSpeechMapper(metric, this))
                        } ?: Single.just("")
                } else {
                    // An inactive setting never touches the measure stream.
                    Single.just("")
                }
            }
}
