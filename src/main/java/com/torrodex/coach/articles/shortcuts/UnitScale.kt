/*
 * Exposes a stepped numeric range through SectionIndex. Position p maps to value p * step, and
 * positions minValue / step to maxValue / step bound the range. Each label formats its value with
 * the subclass's formatValue.
 */
package com.torrodex.coach.articles.shortcuts

import com.torrodex.coach.articles.sectionindex.SectionIndex

abstract class UnitScale(
    private val minValue: Int,
    private val maxValue: Int,
    private val step: Int,
    private val suffix: Int,
) : SectionIndex {
    open override fun getViewType(position: Int): Int {
        return position * step
    }

    // Position of the given value, counted from the first position of the scale.
    open override fun getSpanSize(value: Int): Int {
        // Step 300, min 300 and value 1800 give (1800 - 300) / 300 + 1 = 6; step must be non-zero.
        return (value - getViewType(getItemCount())) / step + getItemCount()
    }

    open override fun getItemCount(): Int {
        return minValue / step
    }

    open override fun getColumn(position: Int): Int {
        return suffix
    }

    open override fun getHeaderCount(): Int {
        return maxValue / step
    }

    open override fun getLabel(position: Int): String {
        return formatValue(getViewType(position))
    }

    protected abstract fun formatValue(value: Int): String
}
