/*
 * Builds, on each call, a Single for the last-kilometre heart-rate percentage sentence. It reads
 * the setting through settingsManager and takes one measure of the related metric from
 * formatterManager's measure provider. Failures from an empty stream or the 10 ms timeout are
 * replaced by LastMeasureErrorFallback. HrPercentsLastKmMapper then formats the wrapped number and
 * voices it through this instance's managers.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * HrPercentsLastKmMapper reaches formatterManager and sentencesManager through this object, so
 * both must be ready before call runs.
 */
class HrPercentsLastKmCallable(
    internal val settingsManager: SentencesManager,
    internal val setting: VocalSetting,
    internal val formatterManager: SentencesManager,
    internal val sentencesManager: SentencesManager,
) : Callable<SingleSource<out String>> {
    // Empty sentence when the setting is off, there is no related metric or no measure arrives in time
    override fun call() = when (settingsManager.settings.loadSetting(setting)) {
        false -> Single.just("")

        else -> setting.relatedMetric?.let { metric ->
            formatterManager.measureProvider.observeMeasures(key = metric, isSingleMeasure = true)
                .firstOrError()
                .timeout(10, TimeUnit.MILLISECONDS)
                .map { PrimitiveWrapper.of<Number>(it.value?.value) }
                .onErrorReturn(LastMeasureErrorFallback)
                .map(HrPercentsLastKmMapper(metric = metric, callable = this))
        } ?: Single.just("")
    }
}
