/*
 * Turns a time split into hours, minutes, seconds and millis into a two-part display string.
 * targetOf picks the pair of units from the largest non-zero unit, kept within the configured min
 * and max. findFormatter and extractParts both call it with the same input, so the chosen
 * formatter and the numbers always agree. Units above the chosen pair are folded into its larger
 * part.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

import java.util.concurrent.TimeUnit

class ShortTimerValueFormatter(
    relativeFontSize: Boolean = false,
    private val min: Dimension = Dimension.SECONDS,
    private val max: Dimension = Dimension.HOURS,
    private val zeros: Int = 2,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.hours2digit()
) : ComplexTimerValueFormatter(relativeFontSize, threshold) {

    /**
     * Each formatter is built on first use, so one whose dimension never occurs is never created.
     */
    private val fromSeconds by lazy { TimeFormatter.Doublet.ApostropheSecondsToMillis(zeros) }
    private val fromMinutes by lazy { TimeFormatter.Doublet.ApostropheMinutesToSeconds(zeros) }
    private val fromHours by lazy { TimeFormatter.Doublet.Dots(zeros) }

    enum class Dimension(internal val order: Int) {
        HOURS(order = 3),
        MINUTES(order = 2),
        SECONDS(order = 1)
    }

    /**
     * With the defaults, 0 h 5 min 7 s gives MINUTES, so (5, 7) goes to the minutes formatter.
     * Millis are divided by decimalMillisCut first and are shown only in the SECONDS case.
     */
    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> =
        findFormatter(hours, minutes, seconds)
            .format(
                extractParts(hours, minutes, seconds, millis / decimalMillisCut)
            )

    /**
     * Returns null when analysis marks the value as infinity; otherwise returns the dimension that
     * format would pick for its parts.
     */
    fun dimensionOf(value: Number): Dimension? {
        val configuration = analyze(value.toLong())
        return if (configuration.infinity) null
        else targetOf(configuration.hours, configuration.minutes, configuration.seconds)
    }

    private fun findFormatter(hours: Long, minutes: Long, seconds: Long): TimeFormatter.Doublet =
        when (targetOf(hours, minutes, seconds)) {
            Dimension.HOURS -> fromHours
            Dimension.MINUTES -> fromMinutes
            Dimension.SECONDS -> fromSeconds
        }

    private fun extractParts(hours: Long, minutes: Long, seconds: Long, millis: Long) =
        when (targetOf(hours, minutes, seconds)) {
            Dimension.HOURS -> hours to minutes
            // Hours are folded into minutes; for example, 1 h 5 min 7 s with max MINUTES yields
            // (65, 7).
            Dimension.MINUTES -> (TimeUnit.HOURS.toMinutes(hours) + minutes) to seconds
            Dimension.SECONDS -> (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds) to millis
        }

    /**
     * Picks the coarsest non-zero unit between min and max. A min of HOURS always gives HOURS, and
     * a min above max falls back to min.
     */
    private fun targetOf(hours: Long, minutes: Long, seconds: Long) =
        when (min) {
            Dimension.HOURS -> Dimension.HOURS
            Dimension.MINUTES -> when (max) {
                Dimension.HOURS -> if (hours == 0L) Dimension.MINUTES else Dimension.HOURS
                else -> Dimension.MINUTES
            }
            Dimension.SECONDS -> when (max) {
                Dimension.HOURS -> when {
                    hours == 0L && minutes == 0L -> Dimension.SECONDS
                    hours == 0L -> Dimension.MINUTES
                    else -> Dimension.HOURS
                }
                Dimension.MINUTES -> when {
                    hours == 0L && minutes == 0L -> Dimension.SECONDS
                    else -> Dimension.MINUTES
                }
                Dimension.SECONDS -> Dimension.SECONDS
            }
        }
}
