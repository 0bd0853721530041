/*
 * Feeds a paged history list to a RecyclerView, with at most one footer row after the data rows
 * whose kind depends on the last page load result. Assigning items runs a DiffUtil pass between
 * the old and new lists, which reports changes for the data rows only. setStatus separately
 * reports the footer being inserted, removed or changed. getItemViewType and onCreateViewHolder
 * share the view type codes 0 to 3, and getItem reaches the footer through the last position
 * whenever the status adds one.
 */
package com.torrodex.coach.articles.history3

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.aq.ListDiffCallback
import com.torrodex.coach.articles.dl.PageLoadResult
import com.torrodex.coach.articles.extensions.inflateDetached
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.articles.sportchooser.viewholder.BaseViewHolder
import com.torrodex.coach.articles.sportchooser.viewholder.ButtonViewHolder
import com.torrodex.coach.articles.sportchooser.viewholder.EmptyViewHolder
import com.torrodex.coach.articles.sportchooser.viewholder.HeaderViewHolder
import com.torrodex.coach.articles.sportchooser.viewholder.SportViewHolder
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HistoryAdapter(
    private val clickListener: (DCActivity) -> Unit,
    private val longClickListener: (DCActivity) -> Unit,
    private val retryListener: () -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Runs only when items is reassigned; calculateDiff runs synchronously on the calling thread
     * before the updates reach this adapter.
     */
    private inner class ItemsDiffObserver(value: List<HistoryItem>) : ObservableProperty<List<HistoryItem>>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: List<HistoryItem>, newValue: List<HistoryItem>) {
            DiffUtil.calculateDiff(ListDiffCallback(oldValue, newValue)).dispatchUpdatesTo(this@HistoryAdapter)
        }
    }

    /**
     * Starts at SUCCESS_NORMAL, so a fresh adapter with an empty list already reports itemCount 1,
     * a loading footer.
     */
    private var status: PageLoadResult = PageLoadResult.SUCCESS_NORMAL
    var items: List<HistoryItem> by ItemsDiffObserver(ArrayList())

    /**
     * Pair of (progress shown, error shown); SUCCESS_PAGINATION_END shows neither, which setStatus
     * treats as having no footer.
     */
    private fun getStatusFlags(status: PageLoadResult) = when (status) {
        PageLoadResult.SUCCESS_NORMAL -> true to false
        PageLoadResult.SUCCESS_PAGINATION_END -> false to false
        PageLoadResult.ERROR -> false to true
    }

    private fun getFooterItem(status: PageLoadResult) = when (status) {
        PageLoadResult.SUCCESS_NORMAL -> HistoryItem.LoadingItem
        PageLoadResult.SUCCESS_PAGINATION_END -> null
        PageLoadResult.ERROR -> HistoryItem.EmptyItem
    }

    private fun hasMore(status: PageLoadResult) = when (status) {
        PageLoadResult.SUCCESS_NORMAL -> true
        PageLoadResult.SUCCESS_PAGINATION_END -> false
        PageLoadResult.ERROR -> true
    }

    fun getItem(position: Int) = when {
        // With 5 items and SUCCESS_NORMAL, itemCount is 6 and position 5 yields LoadingItem; with
        // SUCCESS_PAGINATION_END, itemCount is 5, getFooterItem is null and position 4 falls back
        // to items[4].
        position == itemCount - 1 -> getFooterItem(status) ?: items[position]
        else -> items[position]
    }

    /**
     * Returns -1 when no DataItem has that id; header rows never match, but they are counted, so
     * the index equals the adapter position.
     */
    fun indexOfActivity(activityId: String) =
        items.indexOfFirst { (it as? HistoryItem.DataItem)?.model?.id == activityId }

    /**
     * Loader and retry rows receive no bind call.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = when (holder) {
        is SportViewHolder -> holder.bind(getItem(position) as HistoryItem.DataItem)
        is HeaderViewHolder -> holder.bindHeader(getItem(position) as HistoryItem.HeaderItem)
        else -> Unit
    }

    /**
     * Codes must match getItemViewType: 2 is the loader used for LoadingItem and 3 the retry
     * button used for EmptyItem; any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> HeaderViewHolder(view = parent.inflateDetached(R.layout.item_header_history))
        1 -> SportViewHolder(view = parent.inflateDetached(R.layout.item_history_data), onStart = clickListener, onLongClick = longClickListener)
        2 -> EmptyViewHolder(parent.inflateDetached(R.layout.item_recycler_infinite_loader))
        3 -> ButtonViewHolder(parent.inflateDetached(R.layout.item_recycler_retry), retryListener)
        else -> throw InvalidViewTypeException(viewType)
    }

    /**
     * hasMore is also true for ERROR, so the retry footer takes a row as well.
     */
    override fun getItemCount() = items.size + if (hasMore(status)) 1 else 0

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HistoryItem.DataItem -> 1
        is HistoryItem.HeaderItem -> 0
        is HistoryItem.LoadingItem -> 2
        is HistoryItem.EmptyItem -> 3
    }

    fun setStatus(status: PageLoadResult) {
        val (wasShowingProgress, wasShowingError) = getStatusFlags(this.status)
        val (isShowingProgress, isShowingError) = getStatusFlags(status)

        val wasVisible = wasShowingProgress || wasShowingError
        val isVisible = isShowingProgress || isShowingError

        // status is set before notifying because itemCount reads it; with 5 items, going from
        // SUCCESS_NORMAL to SUCCESS_PAGINATION_END makes itemCount 5, so notifyItemRemoved(5)
        // names the old footer, and the reverse inserts at 6 - 1 = 5.
        this.status = status

        // The footer sits after the items, at index items.size
        when {
            // Going from NORMAL to ERROR, from ERROR to NORMAL, or staying on the same visible
            // status redraws the footer in place.
            wasVisible && isVisible -> notifyItemChanged(itemCount - 1)
            wasVisible -> notifyItemRemoved(itemCount)
            isVisible -> notifyItemInserted(itemCount - 1)
        }
    }

    companion object
}
