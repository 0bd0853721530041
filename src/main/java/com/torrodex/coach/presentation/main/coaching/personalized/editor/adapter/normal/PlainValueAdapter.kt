package com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal

import androidx.annotation.StringRes
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter

/**
 * Positions run from minValue / step to maxValue / step; each position shows position * step, and
 * its real value is that number times unitFactor (60 for minutes stored as seconds, 1000 for
 * kilometers stored as meters).
 */
open class PlainValueAdapter(
        private val minValue: Int,
        private val maxValue: Int,
        private val step: Int,
        @StringRes private val suffix: Int,
        private val unitFactor: Int = 1) : ValueAdapter {

    override fun getMinimumPosition() = minValue / step
    override fun getMaximumPosition() = maxValue / step
    override fun getSuffix(position: Int) = suffix
    override fun getRealValue(position: Int) = position * step * unitFactor
    override fun formatValue(position: Int) = (position * step).toString()

    override fun getValuePosition(value: Int): Int {
        val position = value / unitFactor / step
        return if (getRealValue(position) == value && position in getMinimumPosition()..getMaximumPosition()) position else -1
    }
}
