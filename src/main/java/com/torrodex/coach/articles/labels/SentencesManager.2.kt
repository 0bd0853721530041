/*
 * Builds the texts that SentenceSource hands out: a summary of live workout measures, plus fixed
 * notices for pause, resume, target zone, and loss or recovery of sensor and GPS signal.
 * buildSentence chains one Single per vocal setting in a fixed order. Each Single reads the first
 * value MeasureProvider emits for that setting's metric and turns it into a "title value, " part.
 * It yields an empty string when the setting is disabled, has no metric, or gives no usable value
 * in time. The parts are appended to one StringBuffer, and the trailing separator is removed at
 * the end. The fixed notices are resolved once through TextFormatter when the object is built, and
 * afterwards they are only returned.
 */
package com.torrodex.coach.articles.labels

import android.annotation.SuppressLint
import com.torrodex.coach.articles.contracts.SentenceSource
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.formatters.UnitFormatter
import com.torrodex.coach.articles.interactors.ValueSettingsStore
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.geonaute.geonaute.R
import io.reactivex.Single
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class SentencesManager(
    private val l10n: TextFormatter,
    private val settings: ValueSettingsStore,
    private val measureProvider: MeasureProvider,
) : SentenceSource {
    companion object {
        private val LOGGER by lazyLogger("SentencesManager")
    }

    /**
     * Formats a raw measure value for its metric. It is shared by every part and built on the same
     * TextFormatter that supplies the titles.
     */
    private val formatter = UnitFormatter(l10n)
    /**
     * Threshold tested by durationConverter. A value of 5.5 is split into 5 min and 0.5 × 60 = 30
     * s, so fitsLimit receives 300000 + 30000 = 330000 ms. Fractions of a second are dropped by
     * toLong, so 5.51 is tested the same way as 5.5.
     */
    private val scheduler = TimeFormatterThreshold.create()

    // Checks a value given in decimal minutes (e.g. 5.5 = 5 min 30 s) against the time limit.
    private val durationConverter: (Number) -> Boolean = { floatingMinutes ->
        val minutes = floatingMinutes.toLong()
        val remainingSeconds = (floatingMinutes.toDouble() % 1 * 60).toLong()
        scheduler.fitsLimit(TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(remainingSeconds))
    }

    /**
     * The fixed notices are resolved here, in declaration order, once l10n has been set by the
     * constructor. The override getters at the end only return these stored strings, so text that
     * l10n would resolve differently later is not reflected.
     */
    private val pausedSentence = formatResource(R.string.TTS_Session_paused)
    private val resumedSentence = formatResource(R.string.TTS_Session_resumed)
    private val aboveTargetSentence =
        formatResource(R.string.TTS_Coaching_above_target_zone)
    private val sensorLostSentence =
        formatResource(R.string.TTS_Coaching_sensor_signal_lost)
    private val sensorFoundSentence =
        formatResource(R.string.TTS_Coaching_sensor_signal_found_again)
    private val gpsLostSentence = formatResource(R.string.TTS_GPS_signal_lost)
    private val gpsFoundSentence = formatResource(R.string.TTS_GPS_signal_found_again)
    private val underTargetSentence =
        formatResource(R.string.TTS_Coaching_under_target_zone)

    /**
     * Produces the time part as "title value, " or as an empty string. The first value emitted for
     * the metric is used. A null value, an empty stream, an error, or no value within 10 ms each
     * end in MissingValue. Any value that is not a Number gives an empty string, so a missing
     * measure does not fail the chain in buildSentence.
     */
    private fun timeSentence(): Single<String> {
        // Deferred so that the enabled check and the measure subscription run at each subscription
        // rather than when the method is called. Each sentence therefore sees the settings that
        // are current when it is built.
        return Single.defer {
            val setting = VocalSetting.TIME
            // A disabled setting contributes an empty string, which leaves the buffer unchanged
            // when buildSentence appends it.
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            // A setting whose metric is null also yields an empty part, through the elvis branch
            // at the end of this expression.
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        // A failed or late measure gives an empty part
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Same pipeline as timeSentence, except that the value is kept only when durationConverter
     * accepts it. A pace that the scheduler threshold rejects becomes MissingValue, so this part
     * is left out of the sentence instead of being spoken.
     */
    private fun tempAvgPerKmSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.TEMP_AVG_PER_KM
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value?.takeIf(durationConverter) ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Average speed part, requested only for outdoor sports. The enabled check, the 10 ms wait for
     * the first value and the empty-string fallback are the same as in timeSentence.
     */
    private fun speedAvgSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.SPEED_AVG
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Average speed per km part, requested only for outdoor sports, right after the plain average
     * speed. Unlike the pace parts, any Number value is spoken here without a threshold check.
     */
    private fun speedAvgPerKmSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.SPEED_AVG_PER_KM
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Last part of the sentence for outdoor sports. For other sports, buildSentence passes the
     * buffer on without subscribing here, so this metric's measure stream is not read.
     */
    private fun hrPercentAvgPerKmSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.HR_PERCENT_AVG_PER_KM
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Heart rate percent part, requested for every sport. It comes directly after hrBpmSentence
     * and before the outdoor-only per-km heart rate parts.
     */
    private fun hrPercentSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.HR_PERCENT
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Per-km heart rate in bpm, outdoor only. It follows the two plain heart rate parts and
     * precedes hrPercentAvgPerKmSentence.
     */
    private fun hrBpmAvgPerKmSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.HR_BPM_AVG_PER_KM
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Heart rate in bpm, requested for every sport right after the time part. A value that arrives
     * later than 10 ms after subscription is treated as missing, and the part is empty.
     */
    private fun hrBpmSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.HR_BPM
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * First part of every sentence, for any sport. Its value is spoken as formatted, with no
     * threshold check.
     */
    private fun stopwatchSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.STOPWATCH
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Distance part, outdoor only. When present, it follows the stopwatch part directly.
     */
    private fun distanceSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.DISTANCE
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Calories part, requested for every sport. It sits between the pace parts and the altitude
     * group, so for indoor sports it comes right after the stopwatch part.
     */
    private fun caloriesSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.CALORIES
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Last part of the outdoor altitude group, which runs in the order altitude, altitude up,
     * altitude down, then ascend speed.
     */
    private fun ascendSpeedSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.ASCEND_SPEED
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Altitude up part, outdoor only. Second in the altitude group.
     */
    private fun altitudeUpSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.ALTITUDE_UP
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Altitude down part, outdoor only. Third in the altitude group, before ascendSpeedSentence.
     */
    private fun altitudeDownSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.ALTITUDE_DOWN
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Current altitude part, outdoor only. It opens the altitude group right after calories.
     */
    private fun altitudeSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.ALTITUDE
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Filtered through durationConverter, just like tempAvgPerKmSentence. Both pace parts
     * therefore drop values that the threshold rejects, while every other part speaks any Number
     * it receives.
     */
    private fun tempAvgSentence(): Single<String> {
        return Single.defer {
            val setting = VocalSetting.TEMP_AVG
            if (!settings.isValueEnabled(setting)) {
                return@defer Single.just("")
            }
            return@defer setting.metric
                ?.let { metric ->
                    measureProvider.observeMeasureValues(metric, true)
                        .firstOrError()
                        .timeout(10, TimeUnit.MILLISECONDS)
                        .map { measure -> measure.value?.takeIf(durationConverter) ?: MissingValue }
                        .onErrorReturnItem(MissingValue)
                        .map { value ->
                            (value as? Number)?.let { joinWithMetric(formatter.format(metric, it), metric) } ?: ""
                        }
                }
                ?: Single.just("")
        }
    }

    /**
     * Assembles the summary in a fixed order: stopwatch, distance, average speed, average speed
     * per km, the two pace parts, calories, altitude, altitude up, altitude down, ascend speed,
     * time, heart rate in bpm and in percent, then the two per-km heart rate parts. Indoor sports
     * get only stopwatch, calories, time and the two plain heart rate parts. Parts run one after
     * another, because each flatMap waits for the previous Single.
     */
    override fun buildSentence(sport: Sport): Single<String> {
        // A new StringBuffer per subscription keeps repeated calls from sharing text.
        // StringBuffer.append returns the same buffer, so map(buffer::append) hands it on to the
        // next step. Example: the parts "A 1, ", "" and "B 2, " give "A 1, B 2, ", which is
        // trimmed at the end to "A 1, B 2". If every part is empty, the result is an empty string.
        return Single.fromCallable { StringBuffer() }
            .flatMap { buffer ->
                stopwatchSentence()
                    .map(buffer::append)
            }
            // The following parts are only added when sport.isOutdoor holds
            .flatMap { buffer ->
                if (sport.isOutdoor) distanceSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) speedAvgSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) speedAvgPerKmSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) tempAvgSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) tempAvgPerKmSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                caloriesSentence()
                    .map(buffer::append)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) altitudeSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) altitudeUpSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) altitudeDownSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) ascendSpeedSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                timeSentence()
                    .map(buffer::append)
            }
            .flatMap { buffer ->
                hrBpmSentence()
                    .map(buffer::append)
            }
            .flatMap { buffer ->
                hrPercentSentence()
                    .map(buffer::append)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) hrBpmAvgPerKmSentence().map(buffer::append) else Single.just(buffer)
            }
            .flatMap { buffer ->
                if (sport.isOutdoor) hrPercentAvgPerKmSentence().map(buffer::append) else Single.just(buffer)
            }
            // Drops the separator left after the last part
            .map { it.toString().removeSuffix(", ") }
    }

    /**
     * All resource text goes through TextFormatter.getStringHtml. The vararg is forwarded with the
     * spread operator, and every call in this class passes no arguments.
     */
    private fun formatResource(resId: Int, vararg args: Any?): String {
        return l10n.getStringHtml(resId, *args)
    }

    /**
     * Builds one part from the metric's dashboard title, a space, the formatted value and the ", "
     * separator. buildSentence relies on every non-empty part ending with exactly ", " to trim the
     * last one, so changing the separator here also requires changing the removeSuffix argument.
     */
    private fun joinWithMetric(sequence: CharSequence, metric: Metric): String {
        return l10n.concatAll(
            formatResource(metric.getDashboard().titleRes),
            " ",
            sequence,
            ", "
        ).toString()
    }

    /**
     * These getters return strings fixed at construction and do no resource lookup per call. They
     * can be called repeatedly without touching TextFormatter.
     */
    override fun sensorLostSentence(): String = sensorLostSentence

    override fun aboveTargetSentence(): String = aboveTargetSentence

    override fun underTargetSentence(): String = underTargetSentence

    override fun sensorFoundSentence(): String = sensorFoundSentence

    override fun pausedSentence(): String = pausedSentence

    override fun gpsFoundSentence(): String = gpsFoundSentence

    override fun resumedSentence(): String = resumedSentence

    override fun gpsLostSentence(): String = gpsLostSentence
}
