/*
 * Builds a fresh Single on each call that emits spoken text for the latest measure of the
 * setting's related metric, or an empty string. outerManager supplies the setting check; manager
 * supplies the measures and the formatter that LastMeasureFormatter18 uses.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class LastMeasureComposeCallable18<V>(val outerManager: SentencesManager, val setting: VocalSetting, val manager: SentencesManager, private val validate: ((Number) -> Boolean), val format: ((IMeasureFormatter, Pair<Number, Metric>) -> String?)) : Callable<SingleSource<out String>> {
    override fun call(): SingleSource<out String> {
        // If loadSetting returns false, no measure is read and the result is an empty string; a
        // setting with no related metric ends the same way.
        return if (outerManager.settings.loadSetting(setting)) {
            setting.relatedMetric?.let {
                // Takes only the first emission and fails if none arrives within 10 ms;
                // onErrorReturn replaces that timeout, and any other error, with a fallback value.
                return@let manager.measureProvider.observeMeasures(it, true).firstOrError()
                        .timeout(10L, TimeUnit.MILLISECONDS)
                        .map {
                            // A value that fails validate becomes null here, so a rejected reading
                            // is spoken as an empty string.
                            PrimitiveWrapper.of((it.value)?.value?.takeIf(validate))
                        }
                        .onErrorReturn(SentencesManagerLastMeasure2_2)
                        .map(LastMeasureFormatter18<Any, Any>(it, this))
            } ?: Single.just("")
        } else {
            Single.just("")
        }
    }
}
