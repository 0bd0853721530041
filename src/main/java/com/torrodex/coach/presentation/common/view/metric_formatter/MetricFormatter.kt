/*
 * Turns numeric metric readings into display text, mostly Spannables with the unit part sized
 * relative to the number, for dashboard and summary views. Decimal values go through
 * SimpleValueFormatter and then a unit, taken either from the metric's dashboard bundle or from a
 * string resource. Durations pick one of six prebuilt timer formatters based on whether the value
 * reaches an hour and on the infinity and pace flags. Summary and legacy paths convert raw SI
 * values first, metres to kilometres and metres per second to km/h, before formatting.
 */
package com.torrodex.coach.presentation.common.view.metric_formatter

import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.FullTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import java.util.concurrent.TimeUnit

class MetricFormatter {
    companion object {
        // Force format of decimals -------------------------------------------------------------------------------------

        private val simpleFormatter = SimpleValueFormatter()

        fun getSimpleDecimalSpan(number: Number, @StringRes unit: Int): Spannable = simpleFormatter
                .getSimpleDecimalValue(number)
                .run { getSimpleSpan(this, unit) }

        fun getSimpleDecimalSpan(number: Number, metric: Metric): Spannable = simpleFormatter
                .getSimpleDecimalValue(number)
                .run { getSimpleSpan(this, metric) }

        /**
         * The number is truncated with toInt before formatting, so 12.9 calories shows as 12;
         * prefix defaults to UiL10n.EMPTY.
         */
        fun getSimpleRoundedSpan(
            prefix: String = UiL10n.EMPTY,
            number: Number, metric: Metric,
        ): Spannable = simpleFormatter
                .getSimpleRoundedValue(prefix, number.toInt())
                .run { getSimpleSpan(this, metric) }

        /**
         * number.length is passed as the split point, so the relative sizing boundary falls right
         * after the formatted digits.
         */
        fun getSimpleSpan(number: CharSequence, metric: Metric): Spannable =
            getDashboardBundle(metric).formatWithUnit(number).run {
                UiL10n.relativeSize(this, number.length)
            }

        fun getSimpleSpan(number: CharSequence, @StringRes unitId: Int): Spannable =
            UiL10n.formatUnit(number, unitId).run {
                UiL10n.relativeSize(this, number.length)
            }

        // Time Formatter and time components ---------------------------------------------------------------------------

        private val minutesFormatter = ShortTimerValueFormatter(
            min = ShortTimerValueFormatter.Dimension.MINUTES,
            threshold = TimeFormatterThreshold.max(),
        )

        private val minutesPaceFormatter = ShortTimerValueFormatter(
            min = ShortTimerValueFormatter.Dimension.MINUTES,
            threshold = TimeFormatterThreshold.pace(),
        )

        private val hoursFormatter = FullTimerValueFormatter(
            hoursMinLength = 1,
            threshold = TimeFormatterThreshold.max(),
        )

        private val hoursPaceFormatter = FullTimerValueFormatter(
            hoursMinLength = 1,
            threshold = TimeFormatterThreshold.pace(),
        )

        private val hoursWithThresholdFormatter = FullTimerValueFormatter(
            hoursMinLength = 1,
        )

        private val hoursPaceWithThresholdFormatter = FullTimerValueFormatter(
            hoursMinLength = 1,
            threshold = TimeFormatterThreshold.pace(),
        )

        /**
         * When '’' is absent but ':' is present, indexOf returns -1, so the split point becomes 0.
         */
        fun getDurationSpan(number: Number): Spannable {
            val string = getDurationString(false, number)

            // No ':' separator: no relative sizing
            if (string.indexOf(':') < 0) {
                return SpannableString(string)
            }

            return UiL10n.relativeSize(string, string.indexOf('’') + 1)
        }

        @Deprecated("We must use TimeFormatters instead")
        fun getDurationString(
            infinityEnabled: Boolean,
            seconds: Number,
            paceLimitationsEnabled: Boolean = false,
        ): Spannable {
            // toLong drops fractional seconds, so 59.9 becomes 59 and then 59000 ms.
            val millisInSeconds = TimeUnit.SECONDS.toMillis(seconds.toLong())

            // Values below one hour, such as 3599 s, use a minutes formatter, while 3600 s and
            // above use an hours formatter. With infinityEnabled, the plain variant uses the
            // FullTimerValueFormatter default threshold instead of max().
            val formatter = if (TimeUnit.MILLISECONDS.toHours(millisInSeconds) == 0L)
                if (paceLimitationsEnabled) minutesPaceFormatter else minutesFormatter
            else
                if (infinityEnabled)
                    if (paceLimitationsEnabled) hoursPaceWithThresholdFormatter else hoursWithThresholdFormatter
                else
                    if (paceLimitationsEnabled) hoursPaceFormatter else hoursFormatter

            return formatter.format(millisInSeconds)
        }

        // Summary formatting -------------------------------------------------------------------------------------------

        private fun transform(
            summary: DCMeasureBundle,
            metric: Metric, body: (Pair<Number, Metric>) -> CharSequence?,
        ): CharSequence? =
            summary.getValueOf(metric)?.let { value -> body(value to metric) }

        /**
         * The list always has four entries, in the order distance, duration, average speed,
         * calories. An entry is null when the bundle has no value for that metric.
         */
        fun getSummarySpans(summary: DCMeasureBundle): List<CharSequence?> = listOf(
            transform(
                summary,
                Metric.DISTANCE,
            ) {
                // Metres to kilometres, for example 5230 becomes 5.23.
                getSimpleDecimalSpan((it.first.toDouble()) / 1000, it.second)
            },
            transform(
                summary,
                Metric.DURATION,
            ) {
                getDurationString(false, it.first)
            },
            transform(
                summary,
                Metric.SPEED_AVG,
            ) {
                // Metres per second to km/h, for example 2.5 becomes 9.0.
                getSimpleDecimalSpan((it.first.toDouble()) * 3.6, R.string.Common_Unit_km_p_h)
            },
            transform(
                summary,
                Metric.CALORIES,
            ) {
                getSimpleRoundedSpan(number = it.first, metric = it.second)
            },
        )
            // Move null or empty values to the end
            .sortedBy { it.isNullOrEmpty() }

        // Old-school formatting ----------------------------------------------------------------------------------------

        fun getString(metric: Metric, number: Number): CharSequence = when {
            // Negative and NaN readings both render as UiL10n.NO_VALUE before any metric-specific
            // branch runs.
            number.toDouble() < 0 -> UiL10n.NO_VALUE
            number.toDouble().isNaN() -> UiL10n.NO_VALUE
            else -> when (metric) {
                // Metres per second times 3.6 gives km/h with two decimals, for example 2.5
                // becomes 9.00.
                Metric.SPEED_CURRENT -> UiL10n.formatUnit((number.toDouble()) * 3.6f, R.string.Common_Unit_km_p_h, precision = 2)
                // Speed is turned into seconds per kilometre as 1000 / speed, for example 2.5
                // becomes 400 s and uses the pace minutes formatter. A speed of 0 gives Infinity,
                // and toInt turns that into Int.MAX_VALUE, which takes the infinity-enabled pace
                // hours formatter.
                Metric.PACE -> UiL10n.formatUnit(
                    getDurationString(true, (1000f / number.toDouble()).toInt(), paceLimitationsEnabled = true),
                    R.string.Common_Unit_per_kilometer_short
                )
                // Metres are shown as kilometres with two decimals, for example 1500 becomes 1.50.
                Metric.DISTANCE -> UiL10n.formatUnit((number.toDouble()) / 1000f, R.string.Common_Unit_kilometer_short, precision = 2)
                Metric.HEART_RATE_CURRENT -> UiL10n.formatUnit(number.toInt(), R.string.Common_Unit_beats)
                else -> "???"
            }
        }
    }

}
