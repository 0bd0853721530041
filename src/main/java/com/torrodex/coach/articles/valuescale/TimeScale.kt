/*
 * Duration scale with values in seconds. The step size switches at 60, and labels show plain
 * seconds before that position and minutes:seconds from it on.
 */
package com.torrodex.coach.articles.valuescale

import androidx.annotation.StringRes
import com.geonaute.geonaute.R
import org.joda.time.Period
import java.text.DecimalFormat

/**
 * The pivot uses integer division, so leadingStep 15 gives 60 / 15 = 4.
 */
class TimeScale(
        minValue: Int,
        maxValue: Int,
        leadingStep: Int,
        trailingStep: Int,
) : BaseValueScale(minValue, maxValue, leadingStep, trailingStep, MIN_SUFFIX_VALUE, MIN_SUFFIX_VALUE / leadingStep) {

    override fun formatLeading(value: Int): String = value.toString()

    override fun formatTrailing(value: Int): String {
        // Whole hours are folded into the minutes. For example, 3725 seconds normalizes to 1 h 2
        // min 5 s and prints "62:05".
        val duration = Period(0, 0, value, 0).normalizedStandard()
        val hours = duration.hours
        val seconds = duration.seconds
        return String.format("%d:%s", hours * 60 + duration.minutes, twoDigitFormat.format(seconds))
    }

    @StringRes
    override fun leadingUnitRes() = R.string.Personalised_Exercises_Metric_Duration_Second_Shortcut

    @StringRes
    override fun trailingUnitRes() = R.string.Personalised_Exercises_Metric_Duration_Minute_Shortcut

    companion object {
        private const val MIN_SUFFIX_VALUE = 60
        private val twoDigitFormat = DecimalFormat("00")
    }
}
