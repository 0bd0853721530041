package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

/**
 * The session's elapsed time, hours always shown: "00:12:34". With [rounded], 500 ms and more
 * count as a whole second; otherwise they are dropped.
 */
class DurationTimerValueFormatter(
    private val rounded: Boolean = false,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.max()
) : ComplexTimerValueFormatter(false, threshold) {

    private val formatter = TimeFormatter.Triplet.Dots()

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> {
        if (!rounded || millis < 500) return formatter.format(hours, minutes, seconds)
        val total = (hours * 60 + minutes) * 60 + seconds + 1
        return formatter.format(total / 3600, total / 60 % 60, total % 60)
    }
}
