/*
 * Lazily builds a spoken sentence for one vocal setting: if the setting loads as enabled, the
 * first measure of its related metric goes through AltitudeUpVocalMapper, which reads this
 * callable's fields; otherwise it emits an empty string.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class AltitudeUpMeasureCallable(
    val settingsManager: SentencesManager,
    val setting: VocalSetting,
    val measureManager: SentencesManager,
    val manager: SentencesManager
) :
    Callable<SingleSource<out String>> {

    override fun call(): SingleSource<out String> {
        if (settingsManager.settings.loadSetting(setting)) {

            val metric = setting.relatedMetric ?: return Single.just("")
            // Errors do not reach subscribers: a 10 ms timeout, an empty stream or a provider
            // failure all become LastMeasureErrorFallback's value.
            return measureManager.measureProvider.observeMeasures(metric, true)
                .firstOrError()
                .timeout(10L, TimeUnit.MILLISECONDS)
                .map { PrimitiveWrapper.of(it.value?.value) }
                .onErrorReturn(LastMeasureErrorFallback)
                .map(AltitudeUpVocalMapper(metric, this))
        }

        return Single.just("")
    }
}
