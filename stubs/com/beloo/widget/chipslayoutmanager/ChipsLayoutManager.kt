// Stand-in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (not served by Maven Central): lays chips out left to right in rows that wrap.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Stores rowStrategy and withLastRow but never reads them, so each row starts at the left edge;
 * the library arranges rows by the chosen strategy.
 */
class ChipsLayoutManager private constructor(
    private val scrollingEnabled: Boolean,
    private val rowStrategy: Int,
    private val withLastRow: Boolean
) : RecyclerView.LayoutManager() {

    private var scrolled = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    /**
     * Lays out every item on each pass, on screen or not, where the library lays out only the
     * visible ones.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val w = getDecoratedMeasuredWidth(child)
            val h = getDecoratedMeasuredHeight(child)
            if (x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecorated(child, x, y - scrolled, x + w, y - scrolled + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        contentHeight = y + rowHeight + paddingBottom
    }

    override fun canScrollVertically() = scrollingEnabled

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val moved = (scrolled + dy).coerceIn(0, maxOf(0, contentHeight - height)) - scrolled
        scrolled += moved
        offsetChildrenVertical(-moved)
        return moved
    }

    class Builder internal constructor() {
        private var scrollingEnabled = true
        private var rowStrategy = 0
        private var withLastRow = false

        fun setScrollingEnabled(enabled: Boolean) = apply { scrollingEnabled = enabled }
        fun setRowStrategy(strategy: Int) = apply { rowStrategy = strategy }
        fun withLastRow(withLastRow: Boolean) = apply { this.withLastRow = withLastRow }
        fun build() = ChipsLayoutManager(scrollingEnabled, rowStrategy, withLastRow)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context?) = Builder()
    }
}
