/*
 * Metre scale whose values pass through unscaled and are labelled with their plain number and the
 * metres suffix.
 */
package com.torrodex.coach.articles.shortcuts

import com.geonaute.geonaute.R

class MeterScale(
    minValue: Int,
    maxValue: Int,
    step: Int,
) : UnitScale(
    minValue,
    maxValue,
    step,
    R.string.Personalised_Exercises_Metric_Distance_Meters_Shortcut
) {
    override fun formatValue(value: Int): String {
        return "$value"
    }
}
