/*
 * Maps integer positions, such as picker indexes, to real values on a two-speed scale. Positions
 * up to stepPivotPointPosition advance by leadingStep, and later positions advance by
 * trailingStep. Position drives the choice of formatter, while the real value compared with
 * suffixPivotPointValue drives the choice of suffix. getValuePosition reverses getRealValue by
 * binary search, so real values must rise strictly with position, which holds when both steps are
 * positive.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.pivoting

import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter

abstract class AbstractPivotingValueAdapter(
        private val minValue: Int, // real value
        private val maxValue: Int, // real value
        private val leadingStep: Int,
        private val trailingStep: Int,
        private val suffixPivotPointValue: Int, // real value
        private val stepPivotPointPosition: Int) : ValueAdapter {

    /**
     * Integer division rounds down here, so minValue 120 with leadingStep 50 gives position 2,
     * whose real value is 100.
     */
    override fun getMinimumPosition() = minValue / leadingStep
    override fun getMaximumPosition() = stepPivotPointPosition + (maxValue - stepPivotPointPosition * leadingStep) / trailingStep
    override fun getSuffix(position: Int) = if (getRealValue(position) >= suffixPivotPointValue) getTrailingSuffix() else getLeadingSuffix()
    /**
     * With leadingStep 50, trailingStep 100 and pivot position 20, position 20 gives 1000 and
     * position 23 gives 1000 + 3 * 100 = 1300; both branches agree at the pivot itself.
     */
    override fun getRealValue(position: Int) =
            if (position <= stepPivotPointPosition)
                position * leadingStep
            else (stepPivotPointPosition * leadingStep) + (position - stepPivotPointPosition) * trailingStep

    /**
     * At the pivot position itself, the value is formatted with the trailing formatter.
     */
    override fun formatValue(position: Int): String {
        val realValue = getRealValue(position)
        return if (position < stepPivotPointPosition) formatLeadingValue(realValue) else formatTrailingValue(realValue)
    }

    /**
     * The search starts at position 0, not the minimum position, and returns -1 for values between
     * steps, such as 1250 on a trailing step of 100.
     */
    override fun getValuePosition(value: Int): Int {
        var first = 0
        var last = getMaximumPosition()

        // binary search for the position of an equal value, -1 if there is none
        while (first <= last) {
            val middle = (first + last) / 2
            when {
                value > getRealValue(middle) -> first = middle + 1
                value < getRealValue(middle) -> last = middle - 1
                else -> return middle
            }
        }

        return -1
    }

    protected abstract fun formatLeadingValue(value: Int): String
    protected abstract fun formatTrailingValue(value: Int): String
    protected abstract fun getLeadingSuffix(): Int
    protected abstract fun getTrailingSuffix(): Int
}
