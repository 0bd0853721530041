/*
 * Formats a duration given as hours, minutes, seconds and millis into a three-value clock string.
 * format picks a level from min, max and the hours value. It then packs the values into a Triple
 * for that level and hands them to that level's lazily built format, padded by zeros. selectUnit
 * is evaluated twice per call.
 */
package com.torrodex.coach.articles.time

import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

import com.torrodex.coach.articles.spans.SplitFormat
import java.util.concurrent.TimeUnit

/**
 * Formatter switching between two levels, within [min] and [max]:
 *  - minutes level: minutes, seconds and millis
 *  - hours level: hours, minutes and seconds
 */
class TwoLevelFormatter @JvmOverloads constructor(
    relativeFontSize: Boolean = false,
    private val min: TwoLevelUnit = TwoLevelUnit.MINUTES,
    private val max: TwoLevelUnit = TwoLevelUnit.HOURS,
    private val zeros: Int = 2,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.createBoundedThreshold(),
) : TimeFormatter(relativeFontSize, threshold) {

    enum class TwoLevelUnit(val order: Int) {
        HOURS(2), MINUTES(1)
    }

    init {
        // Rejects min HOURS with max MINUTES; equal bounds are allowed and fix the output to one
        // level.
        require(!(max.order < min.order)) { "Error detected: min($min) > max($max)" }
    }

    private val minutesClockFormat by lazy { SplitFormat.TripleFormat.PrimeDoubleTriple(zeros) }
    private val hoursClockFormat by lazy { SplitFormat.TripleFormat.ColonPrimeTriple(zeros) }

    /**
     * With min HOURS the hours level is always chosen, and with both bounds MINUTES the minutes
     * level is always chosen. Otherwise hours is chosen only when hours is nonzero, and minutes
     * never affects the result.
     */
    private fun selectUnit(hours: Long, minutes: Long) = when (min) {
        TwoLevelUnit.HOURS -> TwoLevelUnit.HOURS
        TwoLevelUnit.MINUTES -> when (max) {
            TwoLevelUnit.HOURS -> if (hours == 0L) TwoLevelUnit.MINUTES else TwoLevelUnit.HOURS
            TwoLevelUnit.MINUTES -> TwoLevelUnit.MINUTES
        }
    }

    private fun selectFormat(hours: Long, minutes: Long) = when (selectUnit(hours, minutes)) {
        TwoLevelUnit.HOURS -> hoursClockFormat
        TwoLevelUnit.MINUTES -> minutesClockFormat
    }

    private fun toTriple(hours: Long, minutes: Long, seconds: Long, millis: Long): Triple<Long, Long, Long> {
        // At minutes level, hours fold into minutes: 1h 5m 7s with a millis value of 300 gives
        // (65, 7, 300).
        return when (selectUnit(hours, minutes)) {
            // If hours level is used, we keep the largest values
            TwoLevelUnit.HOURS -> Triple(hours, minutes, seconds)
            // Else, we shift the hours to minutes and pass-through the other values
            TwoLevelUnit.MINUTES -> Triple(TimeUnit.HOURS.toMinutes(hours) + minutes, seconds, millis)
        }
    }

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> {
        // millis is divided by the inherited step before packing, so the third value at minutes
        // level is in step units.
        return selectFormat(hours, minutes).format(toTriple(hours, minutes, seconds, millis / step))
    }
}
