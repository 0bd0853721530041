/*
 * Builds the text spoken by voice coaching: fixed alert sentences read from string resources, and
 * a summary of measures made of one optional sentence per vocal setting. sayMeasuresSentences
 * passes a single StringBuffer through a chain of Single steps. Each builder checks whether its
 * setting is enabled and has a related metric, then takes the latest value from the measure
 * provider, validates it, formats it and puts the metric's spoken label in front. A setting that
 * is disabled, missing, late or invalid adds an empty string, so the summary simply leaves that
 * measure out.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import com.torrodex.coach.domain.boundaries.SentencesProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.interactors.VocalSettingsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.bundle
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.converter.ToFormat
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SentencesManager @Inject constructor(
    private val l10n: L10n,
    private val settings: VocalSettingsInteractor,
    private val measureProvider: MeasureProvider
) : SentencesProvider {

    /**
     * One formatter is shared by every builder below.
     */
    private val formatter = ToFormat(l10n)

    /**
     * Used by paceValidator, for example a pace of 5.5 becomes 5 minutes and 30 seconds, so 330000
     * ms is checked against this limit.
     */
    private val paceLimit = TimeFormatterThreshold.pace()

    // Pace comes as fractional minutes; split it into whole minutes and seconds before checking the limit.
    private val paceValidator: (Number) -> Boolean = { floatingMinutes ->
        val minutes = floatingMinutes.toLong()
        val seconds = ((floatingMinutes.toDouble() % 1) * 60).toLong()
        paceLimit.validate(
            TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(seconds)
        )
    }

    /**
     * Each fixed alert resolves its resource with no format arguments.
     */
    override fun getAutoPauseSentence() = R.string.TTS_Session_paused.resolve()

    override fun getAutoResumeSentence() = R.string.TTS_Session_resumed.resolve()

    override fun getSlowDownSentence() = R.string.TTS_Coaching_above_target_zone.resolve()

    override fun getHrSensorLostSentence() = R.string.TTS_Coaching_sensor_signal_lost.resolve()

    override fun getHrSensorFoundSentence() =
        R.string.TTS_Coaching_sensor_signal_found_again.resolve()

    override fun getGpsSensorLostSentence() = R.string.TTS_GPS_signal_lost.resolve()

    override fun getGpsSensorFoundSentence() = R.string.TTS_GPS_signal_found_again.resolve()

    override fun getHurryUpSentence() = R.string.TTS_Coaching_under_target_zone.resolve()

    override fun sayMeasuresSentences(sport: DCSport): Single<String> {
        // fromCallable creates a new buffer for each subscription, so every subscription builds a
        // fresh summary. The order of the calls below is the order in which the sentences are
        // spoken. A sport that is not outdoor gets only duration, calories, clock, heart rate in
        // bpm and heart rate percent.
        return Single.fromCallable(::StringBuffer)
            .append(::buildDuration)
            .appendIf(sport.isOutdoor, ::buildDistance)
            .appendIf(sport.isOutdoor, ::buildPaceAvg)
            .appendIf(sport.isOutdoor, ::buildSpeedAvg)
            .appendIf(sport.isOutdoor, ::buildPaceAvgLastKm)
            .appendIf(sport.isOutdoor, ::buildSpeedAvgLastKm)
            .append(::buildCalories)
            .appendIf(sport.isOutdoor, ::buildAltitudeUp)
            .appendIf(sport.isOutdoor, ::buildAltitudeDown)
            .appendIf(sport.isOutdoor, ::buildAltitude)
            .appendIf(sport.isOutdoor, ::buildAscendSpeed)
            .append(::buildClock)
            .append(::buildHrBpm)
            .append(::buildHrPercents)
            .appendIf(sport.isOutdoor, ::buildHrBpmLastKm)
            .appendIf(sport.isOutdoor, ::buildHrPercentsLastKm)
            .map { it.toString() }
    }

    /**
     * flatMap starts the appender only after the previous step has emitted. Builders therefore run
     * one after another, and each adds its text to the same buffer, which is then passed on.
     */
    private inline fun Single<out StringBuffer>.append(
        crossinline appender: () -> Single<out String>
    ): Single<out StringBuffer> =
        flatMap { appender().map(it::append) }

    private inline fun Single<out StringBuffer>.appendIf(
        condition: Boolean,
        crossinline appender: () -> Single<out String>
    ): Single<out StringBuffer> = flatMap {
        // The condition was fixed when the chain was built. When it is false, the builder is never
        // invoked, so no setting is loaded and no measure is observed.
        if (condition) appender().map(it::append) else Single.just(it)
    }

    /**
     * Only the value from the pair is used, and the formatter is called with metric set to false.
     */
    private fun buildDistance(): Single<String> =
        VocalSetting.DISTANCE.lastMeasure { format, (distance, _) ->
            format.distance(distance.toDouble(), metric = false)
        }

    private fun buildDuration(): Single<String> =
        VocalSetting.STOPWATCH.lastMeasure { format, (duration) ->
            format.duration(duration.toDouble(), spoken = true)
        }

    /**
     * The measured value is ignored and the current wall-clock time is spoken. This still happens
     * only when TIME is enabled and its metric has a non-null latest value.
     */
    private fun buildClock(): Single<String> =
        VocalSetting.TIME.lastMeasure { format, _ ->
            format.clock(System.currentTimeMillis(), spoken = true)
        }

    private fun buildSpeedAvg(): Single<String> =
        VocalSetting.SPEED_AVG.lastMeasure { format, (speed) ->
            format.speed(speed.toDouble(), spoken = true)
        }

    /**
     * paceValidator drops any pace outside the threshold before it is formatted.
     */
    private fun buildPaceAvg(): Single<String> =
        VocalSetting.TEMP_AVG.lastMeasure(paceValidator) { format, (pace) ->
            format.pace(pace.toDouble(), spoken = true)
        }

    /**
     * The per-km variants format without the spoken flag, unlike the overall averages.
     */
    private fun buildSpeedAvgLastKm(): Single<String> =
        VocalSetting.SPEED_AVG_PER_KM.lastMeasure { format, (speed) ->
            format.speed(speed.toDouble())
        }

    private fun buildPaceAvgLastKm(): Single<String> =
        VocalSetting.TEMP_AVG_PER_KM.lastMeasure(paceValidator) { format, (pace) ->
            format.pace(pace.toDouble())
        }

    /**
     * Negative calories are dropped; zero is still spoken.
     */
    private fun buildCalories(): Single<String> =
        VocalSetting.CALORIES.lastMeasure({ dbl -> dbl.toDouble() >= 0 }) { format, (calories) ->
            format.calories(calories.toDouble())
        }

    private fun buildHrBpm(): Single<String> =
        VocalSetting.HR_BPM.lastMeasure({ dbl -> dbl.toDouble() >= 0 }) { format, (heartRate) ->
            format.hrBpm(heartRate.toDouble())
        }

    /**
     * The percentage is expected as a fraction: 0.85 passes, while 85 is outside 0.0..1.0 and is
     * dropped.
     */
    private fun buildHrPercents(): Single<String> =
        VocalSetting.HR_PERCENT.lastMeasure({ dbl -> dbl.toDouble() in 0.0..1.0 }) { format, (hrPercents) ->
            format.percents(hrPercents.toDouble())
        }

    private fun buildHrBpmLastKm(): Single<String> =
        VocalSetting.HR_BPM_AVG_PER_KM.lastMeasure({ dbl -> dbl.toDouble() >= 0 }) { format, (heartRate) ->
            format.hrBpm(heartRate.toDouble())
        }

    private fun buildHrPercentsLastKm(): Single<String> =
        VocalSetting.HR_PERCENT_AVG_PER_KM.lastMeasure(
            { dbl -> dbl.toDouble() in 0.0..1.0 }) { format, (hrPercents) ->
            format.percents(
                hrPercents.toDouble()
            )
        }

    /**
     * Both ends of the range are inclusive, so -500 and 10000 are spoken and 10000.5 is dropped.
     */
    private fun buildAltitude(): Single<String> =
        VocalSetting.ALTITUDE.lastMeasure(
            { dbl -> dbl.toDouble() in -500.0..10000.0 }) { format, (altitude) ->
            format.elevation(altitude.toDouble())
        }

    /**
     * Gains and losses accept negative values down to -10000, unlike the current altitude.
     */
    private fun buildAltitudeUp(): Single<String> =
        VocalSetting.ALTITUDE_UP.lastMeasure(
            { dbl -> dbl.toDouble() in -10000.0..10000.0 }) { format, (altitude) ->
            format.elevation(altitude.toDouble())
        }

    private fun buildAltitudeDown(): Single<String> =
        VocalSetting.ALTITUDE_DOWN.lastMeasure(
            { dbl -> dbl.toDouble() in -10000.0..10000.0 }) { format, (altitude) ->
            format.elevation(altitude.toDouble())
        }

    private fun buildAscendSpeed(): Single<String> =
        VocalSetting.ASCEND_SPEED.lastMeasure({ dbl -> dbl.toDouble() >= 0 }) { format, (ascendSpeed) ->
            format.ascendSpeed(ascendSpeed.toDouble())
        }

    /**
     * Produces the label, a space, the value, then a comma and a space. The trailing pause
     * separates this sentence from the next one in the buffer.
     */
    private fun CharSequence.speakAs(metric: Metric): String {
        return l10n.merge(
            metric.bundle.ttsFormatRes.resolve(),
            SENTENCE_DELIMITER,
            this,
            PAUSE
        ).toString()
    }

    /**
     * Resolves this resource id through l10n, passing any format arguments along.
     */
    private fun Int.resolve(vararg args: Any): String =
        l10n.resolveRawString(this, *args)

    // Emits an empty sentence when the setting is disabled or has no related metric.
    private inline fun VocalSetting.composeMessageIfEnabled(
        crossinline body: (Metric) -> Single<String>
    ): Single<String> =
        Single.defer {
            // Because of defer, the setting is read again on each subscription, so a toggle takes
            // effect for the next summary.
            if (settings.loadSetting(this)) {
                this.relatedMetric?.let(body)
                    ?: Single.just(EMPTY)
            } else {
                Single.just(EMPTY)
            }
        }

    /**
     * By default validate accepts every value, so only a null value leads to an empty sentence.
     */
    private inline fun VocalSetting.lastMeasure(
        crossinline validate: (Number) -> Boolean = { true },
        crossinline format: (ToFormat, Pair<Number, Metric>) -> String
    ): Single<String> =
        composeMessageIfEnabled { metric ->
            // The last measure is the first one the provider emits; none within 10 ms counts as
            // missing.
            measureProvider.observeMeasures(metric, true)
                .firstOrError()
                .timeout(10, TimeUnit.MILLISECONDS)
                .map { PrimitiveWrapper.of(it.value?.value) }
                .onErrorReturnItem(PrimitiveWrapper.empty())
                .map { measure ->
                    val value = measure.value
                    // The value is null when the provider did not answer within 10 ms, failed, or
                    // emitted a measure without a value.
                    if (value != null && validate(value)) {
                        format(formatter, value to metric).speakAs(metric)
                    } else {
                        EMPTY
                    }
                }
        }

    companion object {
        private const val EMPTY = ""
        /**
         * PAUSE ends every spoken sentence, and SENTENCE_DELIMITER separates the label from the
         * value.
         */
        private const val PAUSE = ", "
        private const val SENTENCE_DELIMITER = " "

        private val log by lazyLogger("SentencesManager")
    }
}
