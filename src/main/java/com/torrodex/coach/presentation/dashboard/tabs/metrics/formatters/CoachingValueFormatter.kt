/*
 * Turns an integer remainder for a metric into display text. DURATION and the three pace metrics
 * are converted with toMillis and passed to a timer formatter. Every other metric is shown as its
 * plain integer. State and session remainders differ only below one hour: state uses the
 * relative-size full formatters, and session uses the short ones. From one hour upward, both use
 * the full formatters. The formatter instances are created once in this object and reused by every
 * call.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ComplexTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ComplexTimerValueFormatter.Companion.toMillis
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.DurationTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.FullTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

object CoachingValueFormatter {

    private val durationFormatter = DurationTimerValueFormatter(false, TimeFormatterThreshold.max())
    private val shortFormatter = ShortTimerValueFormatter(true)
    private val shortPaceFormatter = ShortTimerValueFormatter(true, threshold = TimeFormatterThreshold.pace())
    private val fullFormatter = FullTimerValueFormatter()
    private val fullPaceFormatter = FullTimerValueFormatter(threshold = TimeFormatterThreshold.pace())
    private val fullRelativeFormatter = FullTimerValueFormatter(true)
    private val fullPaceRelativeFormatter = FullTimerValueFormatter(true, threshold = TimeFormatterThreshold.pace())

    fun transformStateRemainder(value: Int, metric: Metric): Spannable {
        // Any metric not listed, for example one with value 42, skips the timer formatters and
        // becomes the text "42".
        return when (metric) {
            Metric.DURATION,
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> transformTimeFull(value, metric)
            else -> SpannableString(value.toString()) as Spannable
        }
    }

    fun transformSessionRemainder(value: Int, metric: Metric): Spannable {
        return when (metric) {
            Metric.DURATION,
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> transformTimeShort(value, metric)
            else -> SpannableString(value.toString()) as Spannable
        }
    }

    /**
     * Example: a pace that toMillis turns into 300,000 ms is under one hour, so
     * fullPaceRelativeFormatter formats it. At 3,700,000 ms, fullPaceFormatter is used instead.
     */
    private fun transformTimeFull(value: Int, metric: Metric) = formatWith(value.toMillis(metric), getFullRelative(metric), getFull(metric))

    /**
     * Session remainders use the compact short formatter below one hour, but the same full
     * formatter as state remainders from one hour on.
     */
    private fun transformTimeShort(value: Int, metric: Metric) = formatWith(value.toMillis(metric), getShort(metric), getFull(metric))

    // Values of one hour or more use the "many" formatter.
    private fun formatWith(value: Long, one: ValueFormatter, many: ValueFormatter): Spannable {
        // 3600 * 1000 is 3,600,000 ms and still fits in Int before it is compared with the Long
        // value.
        return if (value >= 3600 * 1000) many.format(value) else one.format(value)
    }

    /**
     * DURATION gets durationFormatter from all three getters, so its text does not depend on state
     * versus session or on the one-hour threshold.
     */
    private fun getShort(metric: Metric): ComplexTimerValueFormatter {
        return when (metric) {
            Metric.DURATION -> durationFormatter
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> shortPaceFormatter
            else -> shortFormatter
        }
    }

    /**
     * Pace metrics always get a formatter built with TimeFormatterThreshold.pace(), and other
     * metrics get the default threshold.
     */
    private fun getFull(metric: Metric): ComplexTimerValueFormatter = when (metric) {
        Metric.DURATION -> durationFormatter
        Metric.PACE,
        Metric.PACE_AVG,
        Metric.PACE_AVG_LAST_KM -> fullPaceFormatter
        else -> fullFormatter
    }

    private fun getFullRelative(metric: Metric): ComplexTimerValueFormatter = when (metric) {
        Metric.DURATION -> durationFormatter
        Metric.PACE,
        Metric.PACE_AVG,
        Metric.PACE_AVG_LAST_KM -> fullPaceRelativeFormatter
        else -> fullRelativeFormatter
    }
}
