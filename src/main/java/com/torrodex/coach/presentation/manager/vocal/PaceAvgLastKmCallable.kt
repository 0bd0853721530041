/*
 * Creates, each time call runs, a Single for the last-kilometre pace sentence. The setting is read
 * through settingsManager, and one measure of the related metric comes from formatterManager's
 * measure provider within 10 ms. The value is filtered by validate and wrapped.
 * PaceAvgLastKmMapper then formats it and voices it with this instance's managers.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * The validate lambda decides which pace numbers are spoken. If it returns false for a value, that
 * value is wrapped as null and the mapper produces "" for it.
 */
class PaceAvgLastKmCallable(
    internal val settingsManager: SentencesManager,
    internal val setting: VocalSetting,
    internal val formatterManager: SentencesManager,
    internal val validate: (Number) -> Boolean,
    internal val sentencesManager: SentencesManager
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
                .map(PaceAvgLastKmMapper(metric = metric, callable = this))
        } ?: Single.just("")
    }
}
