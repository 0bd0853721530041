package com.torrodex.coach.presentation.common.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page ([onEndReached]) when a forward scroll brings the list within
 * [itemsOffset] items of its end, while [isInfiniteScrollEnabled].
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val itemsOffset: Int = 1,
    private val onEndReached: () -> Unit
) : RecyclerView.OnScrollListener() {

    var isInfiniteScrollEnabled: Boolean = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!isInfiniteScrollEnabled || (dx <= 0 && dy <= 0)) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= layoutManager.itemCount - itemsOffset) {
            onEndReached()
        }
    }
}
