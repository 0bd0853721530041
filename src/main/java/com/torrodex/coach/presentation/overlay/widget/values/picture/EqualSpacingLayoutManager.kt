/*
 * Lays out a horizontal, non-scrolling row whose gap between items is recomputed after each
 * adapter data-set change. After the normal linear layout has placed the children, the shared
 * requiredPadding is derived from the row width, maxCountItems and the measured item widths. That
 * gap is then applied as right padding on every child but the last. The flag set in onItemsChanged
 * makes the next onLayoutChildren do this work once, not on every layout pass.
 */
package com.torrodex.coach.presentation.overlay.widget.values.picture

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * LinearLayoutManager that align children with equal spacing
 */
class EqualSpacingLayoutManager(
    private val maxCountItems: Int,
    private val minIntervalBetweenValues: Int,
    context: Context
) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Set by onItemsChanged and cleared by the next layout, so measuring and padding run once per
     * data change.
     */
    private var isItemsChanged = false
    /**
     * Gap in pixels applied as right padding; zero when there are fewer than two items.
     */
    private var requiredPadding = 0
    private val horizontalSpace: Int
        get() = width - paddingRight - paddingLeft

    /**
     * The parent class lays out first so that getChildAt in setPadding finds attached children.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        if (isItemsChanged) {
            isItemsChanged = false
            calculatePadding(recycler, state)
            setPadding(state)
        }
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        isItemsChanged = true
    }

    /**
     * Both directions report no scrolling, so the row stays fixed inside its container.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * Example: 3 items, horizontalSpace 800, maxCountItems 4, item widths summing to 300: 3*800/4
     * = 600, 600-300 = 300, 300/(3-1) = 150, then max(minInterval, 150). Integer division drops
     * remainders, and the inner max(0, …) stops a negative gap when the items are wider than their
     * share.
     */
    private fun calculatePadding(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // calculate if it fits or not and calculate padding
        requiredPadding = if (state.itemCount > 1) {
            max(
                minIntervalBetweenValues,
                max(0, (state.itemCount * horizontalSpace) / maxCountItems - getSumViewWidth(recycler, state)) / (state.itemCount - 1)
            )
        } else {
            // A single item or an empty list has no gap to share out.
            0
        }
    }

    /**
     * Only the right edge gets padding, so a gap appears between neighbours and none after the
     * last view.
     */
    private fun setPadding(state: RecyclerView.State) {
        // set padding for all view except the last one
        for (i in 0 until state.itemCount - 1) {
            getChildAt(i)?.setPadding(0, 0, requiredPadding, 0)
        }
        getChildAt(state.itemCount - 1)?.setPadding(0, 0, 0, 0)
    }

    /**
     * Each view is measured with spec 0 (UNSPECIFIED). Its own left and right padding is
     * subtracted, so a gap applied earlier does not enlarge the width sum.
     */
    private fun getSumViewWidth(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // get sum of all view width without paddings
        var viewsWidthSum = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            view.measure(0, 0)
            viewsWidthSum += view.measuredWidth - view.paddingLeft - view.paddingRight
        }
        return viewsWidthSum
    }
}
