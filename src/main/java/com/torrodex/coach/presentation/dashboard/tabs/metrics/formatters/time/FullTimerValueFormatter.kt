package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

/**
 * Hours, minutes and seconds: 3,725,000 ms gives "01:02:05".
 */
class FullTimerValueFormatter(
    relativeFontSize: Boolean = false,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.hours2digit()
) : ComplexTimerValueFormatter(relativeFontSize, threshold) {

    private val formatter = TimeFormatter.Triplet.Dots()

    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> =
        formatter.format(hours, minutes, seconds)
}
