package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.ValueFormatter
import java.util.concurrent.TimeUnit

/**
 * A value in milliseconds split into hours, minutes, seconds and millis, then written by
 * [format]. A value over the [threshold] gives its stub; with [relativeFontSize] the part after
 * the formatter's span offset is drawn smaller.
 */
abstract class ComplexTimerValueFormatter(
    private val relativeFontSize: Boolean,
    private val threshold: TimeFormatterThreshold
) : ValueFormatter {

    /** Millis are shown as hundredths. */
    protected val decimalMillisCut = 10L

    data class Configuration(
        val infinity: Boolean,
        val hours: Long,
        val minutes: Long,
        val seconds: Long,
        val millis: Long
    )

    /** The text and the index where its smaller part begins. */
    abstract fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int>

    protected fun analyze(millis: Long): Configuration {
        val positive = millis.coerceAtLeast(0)
        return Configuration(
            infinity = !threshold.validate(positive),
            hours = TimeUnit.MILLISECONDS.toHours(positive),
            minutes = TimeUnit.MILLISECONDS.toMinutes(positive) % 60,
            seconds = TimeUnit.MILLISECONDS.toSeconds(positive) % 60,
            millis = positive % 1000
        )
    }

    /** Paces come in minutes per km (the voice coach reads them so too); the other times in milliseconds. */
    override fun format(measure: DCMeasure): Spannable =
        if (measure.metric in PACES) format(measure.value.toDouble() * 60_000) else format(measure.value)

    override fun format(value: Number): Spannable {
        if (value.toDouble().isNaN()) return SpannableString(UiL10n.EMPTY_VALUE)
        val millis = value.toLong()
        return threshold.withCheck(millis) {
            val (_, hours, minutes, seconds, rest) = analyze(millis)
            val (text, offset) = format(hours, minutes, seconds, rest)
            if (relativeFontSize && offset < text.length) UiL10n.relativeSize(text, offset) else SpannableString(text)
        }
    }

    companion object {
        private val PACES = listOf(Metric.PACE, Metric.PACE_AVG, Metric.PACE_AVG_LAST_KM)

        /** Coaching remainders come as the session converter made them: durations in milliseconds, paces in minutes per km. */
        fun Int.toMillis(metric: Metric): Long = if (metric in PACES) TimeUnit.MINUTES.toMillis(toLong()) else toLong()
    }
}
