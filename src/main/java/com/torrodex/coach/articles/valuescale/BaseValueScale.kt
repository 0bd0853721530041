/*
 * Maps the positions of a two-step value scale to values and back. Positions up to a pivot advance
 * by leadingStep and later ones by trailingStep. getSpanSize inverts getViewType, and subclasses
 * supply the formatting and unit strings for each half.
 */
package com.torrodex.coach.articles.valuescale

import androidx.annotation.StringRes
import com.torrodex.coach.articles.sectionindex.SectionIndex

abstract class BaseValueScale internal constructor(
    private val minValue: Int,
    private val maxValue: Int,
    private val leadingStep: Int,
    private val trailingStep: Int,
    private val suffixPivotPointValue: Int,
    private val stepPivotPointPosition: Int,
) : SectionIndex {

    /**
     * For example, with leadingStep 100, trailingStep 500 and pivot 10, position 10 gives 1000 and
     * position 12 gives 1000 + 2 * 500 = 2000.
     */
    override fun getViewType(position: Int): Int {
        return if (position <= stepPivotPointPosition) position * leadingStep
        else stepPivotPointPosition * leadingStep + (position - stepPivotPointPosition) * trailingStep
    }

    /**
     * Binary search over positions 0 to getHeaderCount inclusive, relying on getViewType rising
     * with position. A value that falls between steps returns -1.
     */
    override fun getSpanSize(value: Int): Int {
        var lo = 0
        var hi = getHeaderCount()
        var mid: Int
        while (lo <= hi) {
            mid = (lo + hi) / 2
            when {
                value > getViewType(mid) -> lo = mid + 1
                value < getViewType(mid) -> hi = mid - 1
                else -> return mid
            }
        }
        return -1  // value not found.
    }

    override fun getItemCount(): Int = (minValue / leadingStep)

    override fun getColumn(position: Int): Int = if (getViewType(position) >= suffixPivotPointValue) trailingUnitRes() else leadingUnitRes()

    /**
     * This is the last position. In the example, with maxValue 5000 it is 10 + (5000 - 1000) / 500
     * = 18.
     */
    override fun getHeaderCount(): Int = stepPivotPointPosition + (maxValue - stepPivotPointPosition * leadingStep) / trailingStep
    override fun getLabel(position: Int): String {
        val viewType = getViewType(position)
        return if (position < stepPivotPointPosition) formatLeading(viewType) else formatTrailing(viewType)
    }

    protected abstract fun formatLeading(value: Int): String

    protected abstract fun formatTrailing(value: Int): String

    @StringRes
    protected abstract fun leadingUnitRes(): Int

    @StringRes
    protected abstract fun trailingUnitRes(): Int
}
