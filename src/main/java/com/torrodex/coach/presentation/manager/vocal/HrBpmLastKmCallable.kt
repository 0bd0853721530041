/*
 * Builds, each time call runs, a Single holding the sentence for the last-kilometre bpm setting.
 * The setting is read through settingsManager and one measure of the related metric is taken from
 * formatterManager's measure provider. The wrapped value then goes to HrBpmLastKmMapper, which is
 * given this instance. If the stream completes empty, firstOrError fails, and timeout fails after
 * 10 ms. onErrorReturn turns either failure into the LastMeasureErrorFallback value.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class HrBpmLastKmCallable(
    internal val settingsManager: SentencesManager,
    internal val setting: VocalSetting,
    internal val formatterManager: SentencesManager,
    internal val sentencesManager: SentencesManager,
) : Callable<SingleSource<out String>> {
    // Empty sentence when the setting is off, there is no related metric or no measure arrives in time
    override fun call() = when (settingsManager.settings.loadSetting(setting)) {
        // Only a false result turns the sentence off; any other result of loadSetting takes the
        // measure path below.
        false -> Single.just("")

        else -> setting.relatedMetric?.let { metric ->
            formatterManager.measureProvider.observeMeasures(key = metric, isSingleMeasure = true)
                .firstOrError()
                .timeout(10, TimeUnit.MILLISECONDS)
                .map { PrimitiveWrapper.of<Number>(it.value?.value) }
                .onErrorReturn(LastMeasureErrorFallback)
                .map(HrBpmLastKmMapper(metric = metric, callable = this))
        } ?: Single.just("")
    }
}
