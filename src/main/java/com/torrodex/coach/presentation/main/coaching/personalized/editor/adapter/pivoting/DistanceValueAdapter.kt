/*
 * Shows distances in meters as plain meters below 1000 and as kilometers with one decimal from
 * 1000 on. The step pivot is the position where the leading step reaches 1000 meters; with
 * leadingStep 100, that is position 10.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.pivoting

import com.torrodex.coach.presentation.R

class DistanceValueAdapter(
        minValue: Int,
        maxValue: Int,
        leadingStep: Int,
        trailingStep: Int) :

        AbstractPivotingValueAdapter(minValue, maxValue, leadingStep, trailingStep,
                metersPerKilometer.toInt(),
                (1000.toFloat() / leadingStep).toInt()) {

    override fun formatLeadingValue(value: Int) = value.toString()
    /**
     * 1500 meters becomes 1.5 and is formatted as "1.5", one digit after the point.
     */
    override fun formatTrailingValue(value: Int) = kilometersFormat.format(value.toFloat() / metersPerKilometer)
    override fun getLeadingSuffix() = R.string.Personalised_Exercises_Metric_Distance_Meters_Shortcut
    override fun getTrailingSuffix() = R.string.Personalised_Exercises_Metric_Distance_Kilometers_Shortcut

    companion object {
        private const val metersPerKilometer = 1000f
        private const val kilometersFormat = "%.1f"
    }
}
