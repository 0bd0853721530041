/*
 * Builds, at call time, a Single for the average pace sentence. The setting is checked through
 * settingsManager, and one measure of the related metric is read from formatterManager's measure
 * provider. A number rejected by validate is wrapped as null. PaceAvgMapper formats whatever
 * remains through this instance's formatterManager and sentencesManager.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * validate runs only on a non-null measure value. A false result has the same outcome as a missing
 * value, so PaceAvgMapper returns "".
 */
class PaceAvgCallable(
    internal val settingsManager: SentencesManager,
    internal val setting: VocalSetting,
    internal val formatterManager: SentencesManager,
    internal val validate: (Number) -> Boolean,
    internal val sentencesManager: SentencesManager,
) : Callable<SingleSource<out String>> {

    // Empty sentence when the setting is off, there is no related metric or no valid measure arrives in time
    override fun call() = when (settingsManager.settings.loadSetting(setting)) {
        false -> Single.just("")

        else -> setting.relatedMetric?.let { metric ->
            formatterManager.measureProvider.observeMeasures(key = metric, isSingleMeasure = true)
                .firstOrError()
                .timeout(10, TimeUnit.MILLISECONDS)
                .map { measure ->
                    PrimitiveWrapper.of(
                        measure.value?.value?.let { num -> num.takeIf { validate(num) } }
                    )
                }
                .onErrorReturn(LastMeasureErrorFallback)
                .map(PaceAvgMapper(metric = metric, callable = this))
        } ?: Single.just("")
    }
}
