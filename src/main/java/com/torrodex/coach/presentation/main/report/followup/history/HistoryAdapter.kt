/*
 * Feeds a RecyclerView with history headers and activity cards, plus one optional trailing row
 * that shows a loader or a retry button depending on the pagination status. The data rows come
 * from items, whose setter diffs the old list against the new one and dispatches the changes. The
 * trailing row comes from currentStatus, which setState updates and reports with a single insert,
 * remove or change notification. getItem merges both sources by position, and getItemViewType and
 * onBindViewHolder rely on it to pick and fill holders.
 */
package com.torrodex.coach.presentation.main.report.followup.history

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.history.model.HistoryPaginationStatus
import com.torrodex.coach.presentation.R
import com.torrodex.coach.articles.glide.InvalidViewTypeException
import com.torrodex.coach.presentation.common.list.DiffUtilCallback
import com.torrodex.coach.presentation.extensions.inflateView
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.HeaderViewHolder
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.HistoryCardViewHolder
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.LoaderViewHolder
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.RetryViewHolder
import com.torrodex.coach.presentation.main.report.followup.history.view_holder.ViewHolder
import kotlin.properties.Delegates

class HistoryAdapter(
    private val clickListener: (DCActivity) -> Unit,
    private val longClickListener: (DCActivity) -> Unit,
    private val retryListener: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_LOADER = 2
        private const val TYPE_RETRY = 3
    }

    /**
     * Starts at SUCCESS_NORMAL, so a fresh adapter with an empty list already counts one loader
     * row.
     */
    private var currentStatus: HistoryPaginationStatus = HistoryPaginationStatus.SUCCESS_NORMAL

    /**
     * Each assignment runs DiffUtil on the calling thread before dispatching, so large lists cost
     * work on that thread.
     */
    var items: List<SealedHistoryItem> by Delegates.observable<List<SealedHistoryItem>>(ArrayList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(DiffUtilCallback(oldList, newList)).
            dispatchUpdatesTo(this)
    }

    /**
     * For example, 5 items give 6 rows under ERROR or SUCCESS_NORMAL, and 5 rows under
     * SUCCESS_PAGINATION_END.
     */
    override fun getItemCount() = items.size + if (requiresExtraItem(currentStatus)) 1 else 0

    // The trailing loader/retry item sits right after the data items
    fun setState(status: HistoryPaginationStatus) {
        val (hadLoader, hadRetry) = decompose(currentStatus)
        val (nowHasLoader, nowHasRetry) = decompose(status)

        val hadExtra = hadLoader || hadRetry
        val nowHasExtra = nowHasLoader || nowHasRetry
        // This is assigned before notifying, so itemCount below already reflects the new status.
        currentStatus = status

        if (hadExtra && nowHasExtra) {
            // Loader and retry swap in place at position items.size, and the row is rebound with
            // its new view type.
            notifyItemChanged(itemCount - 1)
        } else if (hadExtra) {
            // itemCount now equals items.size, which is the old index of the removed row. For
            // example, 5 items going from SUCCESS_NORMAL to SUCCESS_PAGINATION_END remove position
            // 5.
            notifyItemRemoved(itemCount)
        } else if (nowHasExtra) {
            // Here itemCount - 1 equals items.size, the new trailing position.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun getItem(position: Int): SealedHistoryItem {
        // Only the last position can be the trailing row. When the status supplies no final item,
        // it falls through to items.
        if (position == itemCount - 1) {
            val finalItem = getFinalItem(currentStatus)
            if (finalItem != null) {
                return finalItem
            }
        }

        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_HEADER ->
                HeaderViewHolder(parent.inflateView(R.layout.item_header_history))
            TYPE_ITEM ->
                HistoryCardViewHolder(parent.inflateView(R.layout.item_history_data), clickListener, longClickListener)
            TYPE_LOADER ->
                LoaderViewHolder(parent.inflateView(R.layout.item_recycler_infinite_loader))
            TYPE_RETRY ->
                RetryViewHolder(parent.inflateView(R.layout.item_recycler_retry), retryListener)
            else -> throw InvalidViewTypeException(viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is HistoryCardViewHolder) {
            // Loader and retry holders need no binding here, because they get their listener when
            // they are created.
            holder.bindActivity(getItem(position) as SealedHistoryItem.Data)
        } else if (holder is HeaderViewHolder) {
            holder.setTitle(getItem(position) as SealedHistoryItem.Header)
        }
    }

    /**
     * The last position maps to TYPE_LOADER or TYPE_RETRY whenever the status supplies a final
     * item.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SealedHistoryItem.Data -> TYPE_ITEM
        is SealedHistoryItem.Header -> TYPE_HEADER
        is SealedHistoryItem.Loader -> TYPE_LOADER
        is SealedHistoryItem.RetryItem -> TYPE_RETRY
    }

    /**
     * Returns -1 when no Data item has that id. Because the trailing row only follows data, an
     * index in items is also the adapter position.
     */
    fun getItemPosition(activityId: String): Int {
        return items.indexOfFirst { item ->
            (item as? SealedHistoryItem.Data)?.model?.id == activityId
        }
    }

    // first: loader is shown, second: retry is shown
    private fun decompose(status: HistoryPaginationStatus): Pair<Boolean, Boolean> {
        return when (status) {
            HistoryPaginationStatus.SUCCESS_NORMAL -> true to false
            HistoryPaginationStatus.SUCCESS_PAGINATION_END -> false to false
            HistoryPaginationStatus.ERROR -> false to true
        }
    }

    /**
     * This must be true exactly when decompose reports a loader or a retry, or getItemCount and
     * setState's notifications would disagree.
     */
    private fun requiresExtraItem(status: HistoryPaginationStatus): Boolean {
        return when (status) {
            HistoryPaginationStatus.SUCCESS_NORMAL -> true
            HistoryPaginationStatus.SUCCESS_PAGINATION_END -> false
            HistoryPaginationStatus.ERROR -> true
        }
    }

    /**
     * Null means there is no trailing row, which makes getItem fall back to items.
     */
    private fun getFinalItem(status: HistoryPaginationStatus): SealedHistoryItem? {
        return when (status) {
            HistoryPaginationStatus.SUCCESS_NORMAL -> SealedHistoryItem.Loader
            HistoryPaginationStatus.SUCCESS_PAGINATION_END -> null
            HistoryPaginationStatus.ERROR -> SealedHistoryItem.RetryItem
        }
    }
}
