/*
 * Watches a NestedScrollView's scroll changes and calls onEndReached when the bottom of its last
 * child comes within an offset derived from the RecyclerView's content. The offset is recomputed
 * on every scroll event, and infiniteScrollEnabled gates each call, so callers can pause loading
 * without removing the listener.
 */
package com.torrodex.coach.presentation.common.listener

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListenerNested(
    private val nestedScrollView: NestedScrollView,
    private val recycler: RecyclerView,
    private val itemsOffset: Int = 1,
    private val onEndReached: () -> Unit
) {
    var infiniteScrollEnabled: Boolean = true
        set(value) {
            field = value
        }
    /**
     * Average scroll range per attached child times itemsOffset; e.g. a 2000 px range over 10
     * children with itemsOffset 2 gives 400 px.
     */
    private fun getVerticalOffset(recycler: RecyclerView) = ((recycler.computeVerticalScrollRange()) / recycler.childCount) * itemsOffset

    init {
        infiniteScrollEnabled = true
        nestedScrollView.viewTreeObserver?.addOnScrollChangedListener {
            // Returning early with no children also keeps getVerticalOffset from dividing by zero.
            if (recycler.childCount == 0) return@addOnScrollChangedListener

            val columnContent = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
            val contentScroll = columnContent.bottom - (nestedScrollView.height + nestedScrollView.scrollY)

            // Fires once the distance left to the last child's bottom is within the offset
            // below the viewport bottom.
            if (contentScroll <= getVerticalOffset(
                    recycler
                ) && infiniteScrollEnabled
            ) {
                onEndReached()
            }
        }
    }
}
