/*
 * Builds a Single that carries one message about the related metric's latest measure, or an empty
 * string. call() reads the setting as soon as it runs. When the setting is on, the first measure
 * is checked with validate, wrapped, and then formatted by LastMeasureMessageMapper10 with this
 * source's format lambda.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.presentation.converter.ToFormat

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class LastMeasureMessageSource10(
    val settingsManager: SentencesManager,
    val setting: VocalSetting,
    val measureManager: SentencesManager,
    val validate: (Number?) -> Boolean,
    val format: ToFormat.(Pair<Number, Metric>) -> String
) : Callable<SingleSource<out String>> {

    override fun call() =
        settingsManager
            .settings
            .loadSetting(setting)
            .let { isActivated ->
                if (isActivated) {
                    // A setting with no related metric gives an empty string. firstOrError and the
                    // 10 ms timeout turn an empty stream, or one that is slow to emit, into an
                    // error, and onErrorReturn replaces that error with LastMeasureErrorFallback.
                    setting
                        .relatedMetric
                        ?.let { metric ->
                            measureManager
                                .measureProvider
                                .observeMeasures(metric, true)
                                .firstOrError()
                                .timeout(10, TimeUnit.MILLISECONDS)
                                .map {
                                    // takeIf runs only on a non-null value, so validate never
                                    // receives null. A value that validate rejects goes on as
                                    // null.
                                    it.value?.value
                                        ?.takeIf(validate)
                                        .let { value -> PrimitiveWrapper.of(value) }
                                }
                                .onErrorReturn(LastMeasureErrorFallback)
                                .map(LastMeasureMessageMapper10(metric, this))
                        } ?: Single.just("")
                } else {
                    // An inactive setting returns an empty string and never subscribes to any
                    // measure stream.
                    Single.just("")
                }
            }
}
