package com.torrodex.coach.articles.time

import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

import com.torrodex.coach.articles.spans.SplitFormat
import java.util.concurrent.TimeUnit

/**
 * Formatter keeping a 2-levels output among 3 units, within [min] and [max]:
 *  - hours: hours and minutes
 *  - minutes: minutes and seconds
 *  - seconds: seconds and millis
 */
class ThreeLevelFormatter @JvmOverloads constructor(
    relativeFontSize: Boolean = false,
    private val min: ThreeLevelUnit = ThreeLevelUnit.SECONDS,
    private val max: ThreeLevelUnit = ThreeLevelUnit.HOURS,
    private val zeros: Int = 2,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.createBoundedThreshold(),
) : TimeFormatter(
    relativeFontSize = relativeFontSize, threshold = threshold
) {
    /**
     * min and max are not compared here. With min HOURS the output stays at the hours level
     * whatever max is.
     */
    enum class ThreeLevelUnit(private val order: Int) {
        HOURS(3), MINUTES(2), SECONDS(1)
    }

    private val secondsFormat by lazy { SplitFormat.InlinePairFormat.DoublePrimeInline(zeros) }
    private val minutesFormat by lazy { SplitFormat.InlinePairFormat.PrimeInline(zeros) }
    private val hoursFormat by lazy { SplitFormat.InlinePairFormat.ColonInline(zeros) }

    /**
     * seconds is never consulted. The level depends only on which of hours and minutes are zero.
     */
    private fun selectUnit(hours: Long, minutes: Long, seconds: Long) = when (min) {
        // Force only one level/unit, no matter what.
        ThreeLevelUnit.HOURS -> ThreeLevelUnit.HOURS
        // either hours:minutes or minutes:seconds
        ThreeLevelUnit.MINUTES -> when (max) {
            // If hours, and it's only a few minutes, minutes are kept,
            // but if there's a few hours, we keep them
            ThreeLevelUnit.HOURS -> if (hours == 0L) ThreeLevelUnit.MINUTES else ThreeLevelUnit.HOURS
            // Otherwise, minutes only
            else -> ThreeLevelUnit.MINUTES
        }
        // For example, 0 h 0 min 42 s gives SECONDS, 0 h 3 min gives MINUTES, and any non-zero
        // hours gives HOURS.
        ThreeLevelUnit.SECONDS -> when (max) {
            // Everything might be used -> hours, minutes or seconds
            ThreeLevelUnit.HOURS -> if (hours == 0L) {
                // if no hours, we either return seconds if there's no minutes either
                if (minutes == 0L) ThreeLevelUnit.SECONDS else ThreeLevelUnit.MINUTES
            } else ThreeLevelUnit.HOURS
            // minutes or seconds, but not hours
            ThreeLevelUnit.MINUTES -> if (hours == 0L && minutes == 0L) ThreeLevelUnit.SECONDS else ThreeLevelUnit.MINUTES
            // It can only be seconds
            ThreeLevelUnit.SECONDS -> ThreeLevelUnit.SECONDS
        }
    }

    private fun selectFormat(hours: Long, minutes: Long, seconds: Long) = when (selectUnit(hours, minutes, seconds)) {
        ThreeLevelUnit.HOURS -> hoursFormat
        ThreeLevelUnit.MINUTES -> minutesFormat
        ThreeLevelUnit.SECONDS -> secondsFormat
    }

    /**
     * Higher units are folded into the first value. With max MINUTES, 2 h 5 min 7 s becomes (125,
     * 7). With max SECONDS, 1 h 2 min 3 s becomes 3723 paired with the divided millis.
     */
    private fun toPairForUnit(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<Long, Long> {
        return when (selectUnit(hours, minutes, seconds)) {
            // The two levels of the selected unit are kept, higher levels being shifted into the first one
            ThreeLevelUnit.HOURS -> hours to minutes
            ThreeLevelUnit.MINUTES -> (TimeUnit.HOURS.toMinutes(hours) + minutes) to seconds
            ThreeLevelUnit.SECONDS -> (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds) to millis
        }
    }

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> {
        // Millis are divided by step before pairing, and only the seconds level shows them.
        return selectFormat(hours, minutes, seconds).format(toPairForUnit(hours, minutes, seconds, millis / step))
    }

    /**
     * The value is truncated by toLong. An infinite span yields null; otherwise this is the level
     * that format would use for the same value.
     */
    fun unitFor(value: Number) = toTimeSpan(value.toLong()).let {
        if (it.infinity) null else (selectUnit(it.hours, it.minutes, it.seconds))
    }
}
