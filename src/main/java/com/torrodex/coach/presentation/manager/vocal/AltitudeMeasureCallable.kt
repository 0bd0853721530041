/*
 * When the vocal setting loads as enabled, reads the first measure of the setting's related metric
 * and maps its number through AltitudeVocalMapper, which reads this callable's measureManager and
 * manager fields; a disabled setting emits an empty string.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class AltitudeMeasureCallable(
    val settingsManager: SentencesManager,
    val setting: VocalSetting,
    val measureManager: SentencesManager,
    val manager: SentencesManager
) :
    Callable<SingleSource<out String>> {

    override fun call(): SingleSource<out String> {
        if (settingsManager.settings.loadSetting(setting)) {

            // A setting with no related metric has nothing to measure, so it returns an empty
            // sentence before subscribing to the measure provider.
            val metric = setting.relatedMetric ?: return Single.just("")
            // Only the latest available measure is used; a slow provider yields an empty sentence
            return measureManager.measureProvider.observeMeasures(metric, true)
                .firstOrError()
                .timeout(10L, TimeUnit.MILLISECONDS)
                .map { PrimitiveWrapper.of(it.value?.value) }
                .onErrorReturn(LastMeasureErrorFallback)
                .map(AltitudeVocalMapper(metric, this))
        }

        return Single.just("")
    }
}
