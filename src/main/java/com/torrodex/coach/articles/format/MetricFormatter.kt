/*
 * Turns integer metric values into spannable text. Duration and the three pace metrics are
 * converted to milliseconds with TimeFormatter.toMillis and rendered as clock-style text; every
 * other metric is printed as a plain integer. Seven formatter instances are held, and one is
 * picked by metric and by whether the value reaches one hour. Below an hour, format uses
 * zero-padded three-level formatters and formatRelative uses zero-padded two-level ones. From an
 * hour up, both use the unpadded two-level formatters. Pace formatters use the extended threshold,
 * and DURATION always maps to the single adaptive clock formatter.
 */
package com.torrodex.coach.articles.format

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.time.AdaptiveClockFormatter
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import com.torrodex.coach.articles.time.TimeFormatter
import com.torrodex.coach.articles.time.TimeFormatterThreshold
import com.torrodex.coach.articles.time.TwoLevelFormatter

object MetricFormatter {

    /**
     * DURATION maps here in all three lookups, so duration text is identical on both paths and on
     * both sides of the hour split.
     */
    private val durationFormatter = AdaptiveClockFormatter(
            false,
            threshold = TimeFormatterThreshold.factory.createBoundedThreshold()
    )

    private val shortFormatter = ThreeLevelFormatter(
            zeroPadding = true
    )

    private val shortPaceFormatter = ThreeLevelFormatter(
            zeroPadding = true,
            threshold = TimeFormatterThreshold.factory.createExtendedThreshold()
    )

    private val fullFormatter = TwoLevelFormatter(
            zeroPadding = false
    )

    private val fullPaceFormatter = TwoLevelFormatter(
            zeroPadding = false,
            threshold = TimeFormatterThreshold.factory.createExtendedThreshold()
    )

    private val fullRelativeFormatter = TwoLevelFormatter(
            zeroPadding = true
    )

    private val fullRelativePaceFormatter = TwoLevelFormatter(
            zeroPadding = true,
            threshold = TimeFormatterThreshold.factory.createExtendedThreshold()
    )

    /**
     * 3600_000 ms is one hour and the test is inclusive: 3,599,999 ms goes to one, 3,600,000 ms
     * goes to many.
     */
    private fun formatDuration(millis: Long,
                               one: SpanFormatter,
                               many: SpanFormatter): Spannable {
        return if (millis >= 3600_000) many.format(millis)
        else one.format(millis)
    }

    /**
     * The three lookups below differ only in which pace and non-pace instances they return;
     * DURATION is handled the same way in each.
     */
    private fun fullFormatterFor(metric: Metric): TimeFormatter {

        return when (metric) {
            Metric.DURATION -> durationFormatter
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> fullPaceFormatter
            else -> fullFormatter
        }
    }

    private fun fullRelativeFormatterFor(metric: Metric): TimeFormatter {

        return when (metric) {
            Metric.DURATION -> durationFormatter
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> fullRelativePaceFormatter
            else -> fullRelativeFormatter
        }
    }

    private fun shortFormatterFor(metric: Metric): TimeFormatter {

        return when (metric) {
            Metric.DURATION -> durationFormatter
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> shortPaceFormatter
            else -> shortFormatter
        }
    }

    /**
     * Below an hour the zero-padded two-level formatters are used; from an hour up it matches
     * formatInternal.
     */
    private fun formatRelativeInternal(value: Int, metric: Metric): Spannable {
        val millis = TimeFormatter.toMillis(value, metric)
        return formatDuration(
                millis,
                one = fullRelativeFormatterFor(metric),
                many = fullFormatterFor(metric)
        )
    }

    /**
     * Below an hour the short three-level formatters are used; from an hour up the unpadded full
     * formatters are used.
     */
    private fun formatInternal(value: Int, metric: Metric): Spannable {
        val millis = TimeFormatter.toMillis(value, metric)
        return formatDuration(
                millis,
                one = shortFormatterFor(metric),
                many = fullFormatterFor(metric)
        )
    }

    /**
     * Metrics outside the four time-based ones skip toMillis entirely, so 42 prints as "42".
     */
    fun format(value: Int, metric: Metric): Spannable {

        return when (metric) {
            Metric.DURATION,
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> formatInternal(value, metric)
            else -> SpannableString(value.toString())
        }
    }

    /**
     * Selects metrics the same way as format and differs only in the formatter used below one
     * hour.
     */
    fun formatRelative(value: Int, metric: Metric): Spannable {

        return when (metric) {
            Metric.DURATION,
            Metric.PACE,
            Metric.PACE_AVG,
            Metric.PACE_AVG_LAST_KM -> formatRelativeInternal(value, metric)
            else -> SpannableString(value.toString())
        }
    }
}
