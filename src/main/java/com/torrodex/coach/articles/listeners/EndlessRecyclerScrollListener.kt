/*
 * Drives paging from RecyclerView scrolling. On a forward scroll, it checks whether the visible
 * window reaches the adapter's item count and calls onEndReached. Callers can also run the same
 * check directly through loadMoreIfNeeded.
 */
package com.torrodex.coach.articles.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessRecyclerScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val maxItemsPerRequest: Int,
        private val onEndReached: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var enabled = true

    private val canLoadMore get() = layoutManager.run {
        val totalItems = itemCount
        // First visible position plus the attached child count. For example, position 15 with 5
        // children gives 20, which reaches a 20-item list.
        val lastVisibleItem = findFirstVisibleItemPosition() + childCount
        // A list shorter than one request's worth of items is treated as complete and never asks
        // for more.
        enabled && lastVisibleItem >= totalItems && totalItems >= maxItemsPerRequest
    }

    fun loadMoreIfNeeded() {
        if (canLoadMore) {
            onEndReached.invoke()
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only positive deltas count, so scrolling back up or left never triggers loading.
        if (dx > 0 || dy > 0) {
            loadMoreIfNeeded()
        }
    }
}
