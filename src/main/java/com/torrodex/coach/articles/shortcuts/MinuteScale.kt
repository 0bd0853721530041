/*
 * Minute scale: bounds and step are multiplied by 60 into seconds, and labels divide back to whole
 * minutes.
 */
package com.torrodex.coach.articles.shortcuts

import com.geonaute.geonaute.R

class MinuteScale(
    minValue: Int,
    maxValue: Int,
    leadingStep: Int,
) : UnitScale(
    minValue * 60,
    maxValue * 60,
    leadingStep * 60,
    R.string.Personalised_Exercises_Metric_Duration_Minute_Shortcut
) {
    override fun formatValue(value: Int): String {
        return "${value / 60}"
    }
}
