/*
 * Formats a duration already split into hours, minutes, seconds and millis, using a three-part
 * clock format when hours is nonzero and a two-part minutes and seconds format otherwise. Both
 * formats use padding 2, are built lazily once and are shared by every instance. Millis are never
 * shown.
 */
package com.torrodex.coach.articles.time

import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

import com.torrodex.coach.articles.spans.SplitFormat

/**
 * Specific minute:second format being initially used and evolving to hour:minute:second at 1 hour
 *
 * - padding of 2 is used
 */
class AdaptiveClockFormatter(
    relativeFontSize: Boolean,
    threshold: TimeFormatterThreshold,
) : TimeFormatter(
    relativeFontSize = relativeFontSize, threshold = threshold
) {

    companion object {
        private val hoursClockFormat by lazy { SplitFormat.TripleFormat.ColonPrimeTriple(2) }
        private val minutesSecondsFormat by lazy { SplitFormat.InlinePairFormat.PrimeInline(2) }
    }

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> {
        // Any nonzero hours, including negative, picks the hour format; for example, 0h 5m 7s goes
        // to the minutes and seconds pair.
        return if (hours != 0L) {
            hoursClockFormat.format3(hours, minutes, seconds)
        } else {
            minutesSecondsFormat.format4(minutes, seconds)
        }
    }
}
