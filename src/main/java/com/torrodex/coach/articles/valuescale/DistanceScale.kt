/*
 * Distance scale with values in metres. The step size switches at 1000, and labels show plain
 * metres before that position and kilometres with one decimal from it on.
 */
package com.torrodex.coach.articles.valuescale

import androidx.annotation.StringRes
import com.geonaute.geonaute.R

/**
 * The pivot position is truncated, so leadingStep 300 gives 1000 / 300 = 3.33, which becomes 3.
 */
class DistanceScale(
    minValue: Int,
    maxValue: Int,
    leadingStep: Int,
    trailingStep: Int,
) : BaseValueScale(minValue, maxValue, leadingStep, trailingStep, MIN_SUFFIX_VALUE, (MIN_SUFFIX_VALUE / leadingStep.toFloat()).toInt()) {

    override fun formatLeading(value: Int): String = value.toString()

    override fun formatTrailing(value: Int): String {
        // For example, 1500 becomes "1.5". The decimal separator follows the default locale.
        return String.format("%.1f", value / 1_000f)
    }

    @StringRes
    override fun leadingUnitRes() = R.string.Personalised_Exercises_Metric_Distance_Meters_Shortcut

    @StringRes
    override fun trailingUnitRes() = R.string.Personalised_Exercises_Metric_Distance_Kilometers_Shortcut

    companion object {
        private const val MIN_SUFFIX_VALUE = 1_000
    }
}
