/*
 * Turns raw metric numbers into display text, mostly Spannables with a unit attached. Companion
 * helpers format the number, attach a unit from the metric's bundle or a string resource, then
 * pass UiL10n.relativeSize the length of the bare number. Durations go through getDurationString,
 * which picks one of six companion-level timer formatters based on whether the duration reaches an
 * hour and on two flags. getSummarySpans and getString build on these helpers, and an instance is
 * obtained through with(context).
 */
package com.torrodex.coach.presentation.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.bundle
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ComplexTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.FullTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import java.util.concurrent.TimeUnit

class MetricFormatter private constructor(private val context: Context) {

    companion object {
        /**
         * Matches every comma, so a decimal such as 3,25 from doubleFormatter becomes 3.25.
         */
        private val comma = ",".toRegex()
        private val doubleFormatter = DoubleValueFormatter()

        /**
         * Used for durations under an hour; it differs from minutesPaceFormatter only in its
         * threshold, max rather than pace.
         */
        private val minutesFormatter = ShortTimerValueFormatter(
            min = ShortTimerValueFormatter.Dimension.MINUTES,
            threshold = TimeFormatterThreshold.max()
        )
        private val minutesPaceFormatter = ShortTimerValueFormatter(
            min = ShortTimerValueFormatter.Dimension.MINUTES,
            threshold = TimeFormatterThreshold.pace()
        )

        private val hoursFormatter = FullTimerValueFormatter(hoursMinLength = 1, threshold = TimeFormatterThreshold.max())
        private val hoursPaceFormatter = FullTimerValueFormatter(hoursMinLength = 1, threshold = TimeFormatterThreshold.pace())

        /**
         * Unlike the other hour formatters, this one is given no threshold, so the formatter's
         * default applies.
         */
        private val hoursWithThresholdFormatter = FullTimerValueFormatter(hoursMinLength = 1)
        private val hoursPaceWithThresholdFormatter = FullTimerValueFormatter(hoursMinLength = 1, threshold = TimeFormatterThreshold.pace())

        fun getSimpleSpan(number: CharSequence, metric: Metric): Spannable {
            // The length passed is that of the bare number, not of the text with its unit.
            return UiL10n.relativeSize(metric.bundle.formatWithUnit(number), number.length)
        }

        fun with(context: Context): MetricFormatter {
            return MetricFormatter(context)
        }

        fun getSimpleDecimalSpan(number: Number, metric: Metric): Spannable {
            return getSimpleSpan(doubleFormatter.format(number).replace(comma, "."), metric)
        }

        fun getSimpleDecimalSpan(number: Number, unit: Int): Spannable {
            return getSimpleSpan(doubleFormatter.format(number).replace(comma, "."), unit)
        }

        fun getSimpleRoundedSpan(prefix: String = UiL10n.EMPTY, number: Number, metric: Metric): Spannable {
            // toInt truncates, so 152.9 shows as 152.
            return getSimpleSpan(UiL10n.merge(prefix, number.toInt()), metric)
        }

        fun getSimpleSpan(number: CharSequence, unitId: Int): Spannable {
            return UiL10n.relativeSize(UiL10n.formatUnit(number, unitId), number.length)
        }

        fun getDurationSpan(number: Number): Spannable {
            val durationString = getDurationString(false, number)
            // Only text containing a colon goes through relativeSize, with a length up to and
            // including the first ’. If there is no ’, indexOf gives -1 and the length passed is
            // 0.
            val coloredIndex = durationString.indexOf(':')
            return if (coloredIndex < 0) {
                SpannableString(durationString)
            } else {
                UiL10n.relativeSize(durationString, durationString.indexOf('’') + 1)
            }
        }

        @Deprecated("We must use TimeFormatters instead")
        fun getDurationString(infinityEnabled: Boolean, seconds: Number, paceLimitationsEnabled: Boolean = false): Spannable {
            // toLong drops fractional seconds, and hours counts whole hours, so 3599 s takes a
            // minutes formatter and 3600 s an hours one. infinityEnabled therefore matters only
            // from one hour up.
            val durationInMilliseconds = TimeUnit.SECONDS.toMillis(seconds.toLong())
            val hours = TimeUnit.MILLISECONDS.toHours(durationInMilliseconds)

            val formatter: ComplexTimerValueFormatter = if (hours == 0L) {
                if (paceLimitationsEnabled) minutesPaceFormatter else minutesFormatter
            } else if (infinityEnabled) {
                if (paceLimitationsEnabled) hoursPaceWithThresholdFormatter else hoursWithThresholdFormatter
            } else {
                if (paceLimitationsEnabled) hoursPaceFormatter else hoursFormatter
            }
            return formatter.format(durationInMilliseconds)
        }

        fun getSummarySpans(summary: DCMeasureBundle): List<CharSequence?> {
            // Distance is divided by 1000 before formatting, so 5230 becomes 5.23.
            val distance = summary.transform(Metric.DISTANCE) { (value, metric) ->
                getSimpleDecimalSpan(value.toDouble() / 1000, metric)
            }
            val duration = summary.transform(Metric.DURATION) { (value) ->
                getDurationString(false, value)
            }
            // Multiplying by 3.6 turns metres per second into the km/h unit attached, so 2.5 gives
            // 9.
            val speed = summary.transform(Metric.SPEED_AVG) { (value) ->
                getSimpleDecimalSpan(3.6 * value.toDouble(), R.string.Common_Unit_km_p_h)
            }
            val calories = summary.transform(Metric.CALORIES) { (value, metric) ->
                getSimpleRoundedSpan(number = value, metric = metric)
            }
            // Empty or missing values go to the end
            return listOf(distance, duration, speed, calories).sortedBy { it.isNullOrEmpty() }
        }

        /**
         * Yields null without calling body when the bundle has no value for the metric, and
         * getSummarySpans relies on this to move missing entries last.
         */
        private fun DCMeasureBundle.transform(
            metric: Metric,
            body: (Pair<Number, Metric>) -> CharSequence
        ): CharSequence? {
            return getValueOf(metric)?.run {
                body(this to metric)
            }
        }
    }

    fun getString(metric: Metric, number: Number): CharSequence {
        // Negative and NaN inputs give NO_VALUE, while zero passes both checks.
        if (number.toDouble() < 0) return UiL10n.NO_VALUE
        if (number.toDouble().isNaN()) return UiL10n.NO_VALUE
        // Metrics not listed fall to the else branch and show ???.
        return when (metric) {
            Metric.SPEED_CURRENT -> UiL10n.formatUnit(3.6f * number.toDouble(), R.string.Common_Unit_km_p_h, 2)
            // Speed becomes seconds per kilometre, so 4 gives 250, which is formatted by the
            // minutes pace formatter. A speed of 0 gives Infinity, whose toInt is Int.MAX_VALUE,
            // so the hours pace formatter chosen under infinityEnabled handles it.
            Metric.PACE -> UiL10n.formatUnit(getDurationString(
                true,
                (1000.0f / number.toDouble()).toInt(),
                true
            ), R.string.Common_Unit_per_kilometer_short)
            // The value is divided by 1000 for kilometres, so 1500 becomes 1.5.
            Metric.DISTANCE -> UiL10n.formatUnit(number.toDouble() / 1000f, R.string.Common_Unit_kilometer_short, 2)
            Metric.HEART_RATE_CURRENT -> UiL10n.formatUnit(number.toInt(), R.string.Common_Unit_beats)
            else -> "???"
        }
    }
}
