/*
 * Calls onEndReached when a NestedScrollView that holds a RecyclerView is scrolled to its end.
 * Construction registers a view-tree scroll-changed listener, and setEnabled only gates the
 * callback without removing that listener.
 */
package com.torrodex.coach.articles.listeners

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class EndlessNestedScrollListener(
        private val nestedScrollView: NestedScrollView,
        private val recycler: RecyclerView,
        private val itemsOffset: Int,
        private val onEndReached: () -> Unit
) {
    private var enabled = true

    init {
        nestedScrollView.viewTreeObserver?.addOnScrollChangedListener {
            checkScrolledToEnd()
        }
    }

    private fun checkScrolledToEnd() {
        // With no children there is nothing to measure, and this guard also keeps computeOffset
        // from dividing by zero.
        if (recycler.childCount == 0) return
        // This is an exact pixel equality, so a fling that jumps past the matching scroll position
        // does not fire the callback.
        if (nestedScrollView.getChildAt(nestedScrollView.childCount - 1).bottom - (nestedScrollView.height + nestedScrollView.scrollY - computeOffset(recycler)) == computeOffset(recycler) && enabled) {
            onEndReached.invoke()
        }
    }

    /**
     * Average child height times itemsOffset, in integer arithmetic. A 2000 px range over 10
     * children gives 200, and an itemsOffset of 3 gives 600.
     */
    private fun computeOffset(recycler: RecyclerView) = recycler.computeVerticalScrollRange() / recycler.childCount * itemsOffset

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
