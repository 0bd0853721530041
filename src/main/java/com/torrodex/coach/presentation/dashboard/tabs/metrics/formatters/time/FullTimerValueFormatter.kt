/*
 * Supplies the hours-minutes-seconds text for ComplexTimerValueFormatter, which does the
 * splitting, the threshold check and the font sizing.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time

import com.torrodex.coach.presentation.common.formatters.TimeFormatter

/**
 * Hours, minutes and seconds: 3,725,000 ms gives "01:02:05", or "1:02:05" with hoursMinLength 1.
 */
class FullTimerValueFormatter(
    relativeFontSize: Boolean = false,
    threshold: TimeFormatterThreshold = TimeFormatterThreshold.hours2digit(),
    hoursMinLength: Int = 2
) : ComplexTimerValueFormatter(relativeFontSize, threshold) {

    private val formatter = TimeFormatter.Triplet.Dots(hoursMinLength)

    /**
     * Millis are dropped, not rounded: 3,725,999 ms still gives 01:02:05.
     */
    override fun format(hours: Long, minutes: Long, seconds: Long, millis: Long): Pair<String, Int> =
        formatter.format(hours, minutes, seconds)
}
