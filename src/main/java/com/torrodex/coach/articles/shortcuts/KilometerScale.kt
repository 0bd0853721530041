/*
 * Kilometre scale: bounds and step are multiplied by 1000 into metres, and labels show whole
 * kilometres, dropping any remainder.
 */
package com.torrodex.coach.articles.shortcuts

import com.geonaute.geonaute.R

class KilometerScale(
    minValue: Int,
    maxValue: Int,
    step: Int,
) : UnitScale(
    minValue * 1000,
    maxValue * 1000,
    step * 1000,
    R.string.Personalised_Exercises_Metric_Distance_Kilometers_Shortcut
) {
    override fun formatValue(value: Int): String {
        return "${value / 1000}"
    }

    companion object
}
