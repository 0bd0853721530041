/*
 * Shows durations in seconds as plain seconds below 60 and as minutes:seconds from 60 on. The step
 * pivot is the position where the leading step reaches 60 seconds; with leadingStep 5, that is
 * position 12.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.pivoting

import com.torrodex.coach.presentation.R

import java.text.DecimalFormat

import org.joda.time.Period

class TimeValueAdapter(
        minValue: Int,
        maxValue: Int,
        leadingStep: Int,
        trailingStep: Int) :

        AbstractPivotingValueAdapter(minValue, maxValue, leadingStep, trailingStep,
                60,
                60 / leadingStep) {

    override fun formatLeadingValue(value: Int) = value.toString()
    override fun formatTrailingValue(value: Int): String {
        // The Joda Period constructor takes hours, minutes, seconds and millis, so the value is
        // seconds, and normalizedStandard splits 3700 into 1 hour, 1 minute and 40 seconds.
        val period = Period(0, 0, value, 0).normalizedStandard()
        // Hours are folded back into minutes and seconds are padded to two digits, so 3700 gives
        // "61:40" and 65 gives "1:05".
        return minutesFormat.format(period.minutes + period.hours * 60, formatter.format(period.seconds))
    }

    override fun getLeadingSuffix() = R.string.Personalised_Exercises_Metric_Duration_Second_Shortcut
    override fun getTrailingSuffix() = R.string.Personalised_Exercises_Metric_Duration_Minute_Shortcut

    companion object {
        private const val minutesFormat = "%d:%s"
        private val formatter = DecimalFormat("00")
    }
}
