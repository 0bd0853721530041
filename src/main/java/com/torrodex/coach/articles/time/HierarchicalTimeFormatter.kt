/*
 * Formats a duration as a pair of numbers: the largest allowed unit with a non-zero value,
 * followed by the next smaller unit. resolvePrecision chooses hours, minutes or seconds from min,
 * max and which leading fields are zero. selectFormat and toPair both call it with the same
 * arguments, so the chosen format always matches the pair of values. Larger units are folded into
 * the leading number, and milliseconds are cut down by getStep before use.
 */
package com.torrodex.coach.articles.time

import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

import com.torrodex.coach.articles.spans.SplitFormat.BreakPairFormat
import com.torrodex.coach.articles.spans.SplitFormat.BreakPairFormat.ColonBreak
import com.torrodex.coach.articles.spans.SplitFormat.BreakPairFormat.DoublePrimeBreak
import com.torrodex.coach.articles.spans.SplitFormat.BreakPairFormat.PrimeBreak
import java.util.concurrent.TimeUnit

class HierarchicalTimeFormatter @JvmOverloads constructor(
    relativeFontSize: Boolean = false,
    private val min: Precision = Precision.SECONDS,
    private val max: Precision = Precision.HOURS,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.boundedThreshold()
) : TimeFormatter(relativeFontSize, threshold) {

    enum class Precision(private val order: Int) {
        HOURS(3),
        MINUTES(2),
        SECONDS(1)
    }

    /**
     * Unlike ConfigurableTimeFormatter's companion formats, each instance lazily creates its own
     * three formats.
     */
    private val hoursFormat by lazy(HoursFormatFactory.instance)
    private val minutesFormat by lazy(MinutesFormatFactory.instance)
    private val secondsFormat by lazy(SecondsFormatFactory.instance)

    /**
     * Returns the leading value and the next smaller unit. Whole hours and minutes are folded into
     * the leading value when it is finer than hours.
     */
    private fun toPair(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<Long, Long> {
        return when (resolvePrecision(hours, minutes, seconds)) {
            Precision.HOURS -> hours to minutes
            // For example, 1 h 5 min 30 s gives 65 to 30.
            Precision.MINUTES -> TimeUnit.HOURS.toMinutes(hours) + minutes to seconds
            // For example, 1 h 2 min 3 s with 45 as the stepped millis gives 3723 to 45.
            Precision.SECONDS -> TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds to millis
        }
    }

    /**
     * When min is HOURS, the result is HOURS whatever max is. Otherwise the result is the largest
     * unit with a non-zero leading field, but never smaller than min and never larger than max.
     */
    private fun resolvePrecision(hours: Long, minutes: Long, seconds: Long): Precision {
        return when (min) {
            Precision.HOURS -> Precision.HOURS
            Precision.MINUTES -> when (max) {
                // For example, 0 h 12 min gives MINUTES, and 2 h 0 min gives HOURS.
                Precision.HOURS -> if (hours == 0L) Precision.MINUTES else Precision.HOURS
                else -> Precision.MINUTES
            }
            Precision.SECONDS -> when (max) {
                Precision.HOURS -> when {
                    // With min SECONDS and max HOURS, 0 h 0 min 42 s gives SECONDS and 0 h 3 min 0
                    // s gives MINUTES.
                    hours == 0L && minutes == 0L -> Precision.SECONDS
                    hours == 0L -> Precision.MINUTES
                    else -> Precision.HOURS
                }
                Precision.MINUTES -> if (hours == 0L && minutes == 0L) Precision.SECONDS else Precision.MINUTES
                Precision.SECONDS -> Precision.SECONDS
            }
        }
    }

    private fun selectFormat(hours: Long, minutes: Long, seconds: Long): BreakPairFormat {
        return when (resolvePrecision(hours, minutes, seconds)) {
            Precision.HOURS -> hoursFormat
            Precision.MINUTES -> minutesFormat
            Precision.SECONDS -> secondsFormat
        }
    }

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<CharSequence, Int> {
        // millis / getStep() turns 370 ms into 37, so the seconds layout shows hundredths.
        return selectFormat(hours, minutes, seconds).formatPair(toPair(hours, minutes, seconds, millis / getStep()))
    }

    private class SecondsFormatFactory private constructor() : () -> DoublePrimeBreak {
        override fun invoke() = DoublePrimeBreak(2)

        companion object {
            @JvmField
            val instance = SecondsFormatFactory()
        }
    }

    private class MinutesFormatFactory private constructor() : () -> PrimeBreak {
        override fun invoke() = PrimeBreak(2)

        companion object {
            @JvmField
            val instance = MinutesFormatFactory()
        }
    }

    private class HoursFormatFactory private constructor() : () -> ColonBreak {
        override fun invoke() = ColonBreak(2)

        companion object {
            @JvmField
            val instance = HoursFormatFactory()
        }
    }
}
