/*
 * Calls the optional callbacks whenever a scroll leaves the list unable to scroll further up or
 * down.
 */
package com.torrodex.coach.presentation.common.view

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewBoundaryListener(
        private val topListener: (() -> Unit)? = null,
        private val bottomListener: (() -> Unit)? = null
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Can fire repeatedly while at an edge.
        if (!recyclerView.canScrollVertically(-1)) topListener?.invoke()
        if (!recyclerView.canScrollVertically(1)) bottomListener?.invoke()
    }
}
