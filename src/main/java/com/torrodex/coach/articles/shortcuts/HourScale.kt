/*
 * Hour scale: bounds and step are multiplied by 3600 into seconds, and labels divide back to whole
 * hours.
 */
package com.torrodex.coach.articles.shortcuts

import com.geonaute.geonaute.R

class HourScale(minValue: Int, maxValue: Int, leadingStep: Int) : UnitScale(
    minValue * 3600,
    maxValue * 3600,
    leadingStep * 3600,
    R.string.Personalised_Exercises_Metric_Duration_Hour_Shortcut
) {
    override fun formatValue(value: Int): String {
        return "${value / 3600}"
    }
}
