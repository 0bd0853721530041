/*
 * Turns live measurements into vocal-feedback events. The public stream builds a config from the
 * saved items, the selected sport and a frequency mode, then follows elapsed duration or distance
 * for that config. It emits the config with each measure that reaches its threshold. Thresholds
 * come from the saved index streams, and a zero threshold yields no measures. Both pipelines share
 * one skip flag: setSkipNext raises it and the next candidate measure clears it.
 */
package com.torrodex.coach.articles.coaching

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.contract.ProgramProgress
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import com.torrodex.coach.articles.frequency.FrequencyMode
import com.torrodex.coach.articles.frequency.VocalFrequencySettingsConfig
import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class VocalFrequencyTracker(
    private val vocalFrequencySettingsSaver: ProgramProgress,
    private val selectedSportInteractor: SelectedSportInteractor,
    private val measureProvider: MeasureProvider
) {
    /**
     * A one-shot flag read by both pipelines, where compareAndSet(true, false) lets one measure
     * through and resets the flag in one step.
     */
    private val skipNext = AtomicBoolean()
    private val logger by lazyLogger()

    /* get the stream of value each 100 units of distance for example */
    private fun observeDistanceEach(): Flowable<DCMeasure> {
        // Holds the last distance measure received, whether or not it was emitted, so each new one
        // is compared with its predecessor; it starts at zero and is new for each call.
        val prevMeasure = AtomicReference(DCMeasure.empty(0, Metric.DISTANCE))

        return vocalFrequencySettingsSaver.observeSelectedIndex()
            .l1 { observeMetric(it, Metric.DISTANCE) }
            .A0 { VocalMeasure.DistanceMeasure(it.first, it.second, prevMeasure.getAndSet(it.first)) }
            .I { it.value }
            .d0 { it.value % 100 < it.previousValue % 100 }
            .d0 {
                // A pending skip bypasses isTriggered once; the previous check already kept only
                // measures that crossed a multiple of 100, e.g. 195 to 205 gives 5 < 95.
                if (skipNext.compareAndSet(true, false)) {
                    true
                } else it.isTriggered()
            }
            .A0 { it.measure }

    }

    private fun observeTimeEach(): Flowable<DCMeasure> =
        vocalFrequencySettingsSaver.observeSessionIndex()
            .l1 { observeMetric(it, Metric.DURATION) }
            .A0 { sampleMeasure -> VocalMeasure.TimeMeasure(sampleMeasure.first, sampleMeasure.second) }
            .I {
                it.seconds
            }
            .d0 { it.seconds > 0 && it.seconds % 60L == 0L }
            .d0 {
                // Only whole-minute seconds reach this point, and isMinuteMark also needs a
                // multiple of the threshold, e.g. 180 passes with 60 but not with 120.
                if (skipNext.compareAndSet(true, false)) {
                    true
                } else it.isMinuteMark()
            }
            .A0 { it.measure }

    private fun observeEach(config: VocalFrequencySettingsConfig): Flowable<Pair<VocalFrequencySettingsConfig, DCMeasure>> =
        when (config.mode) {
            FrequencyMode.TIME -> observeTimeEach().A0 { config to it }
            FrequencyMode.DISTANCE -> observeDistanceEach().A0 { config to it }
        }

    private fun observeMetric(
        interval: Int,
        metric: Metric
    ): Flowable<Pair<DCMeasure, Int>> =
        Flowable.defer {
            // Inside defer, this log and the zero check run again on every subscription with that
            // subscription's threshold.
            logger.debug("[VF] switch to {} with threshold {}", metric, interval)
            if (interval == 0) {
                logger.warn("[VF] threshold is zero - no observation!")
                Flowable.empty()
            } else {
                measureProvider.observeValue(metric)
            }
        }
            .A0 { value -> value to interval }

    private fun observeConfigs(mode: FrequencyMode) =
        selectedSportInteractor.observeSelectedSport()
            .A0 { VocalFrequencySettingsConfig(it, mode) }

    fun observeMeasureVocalFeedback(): Flowable<Pair<VocalFrequencySettingsConfig, DCMeasure>> =
        vocalFrequencySettingsSaver.observeItems()
            .l1(::observeConfigs)
            .l1(::observeEach)
            .U { logger.debug("[VF] trigger metrics feedback of {}({})", it.second.metric, it.second.value) }

    /* when set, the next filtered measure is emitted without checking its threshold */
    fun setSkipNext(skip: Boolean) {
        skipNext.set(skip)
    }

    companion object
}
