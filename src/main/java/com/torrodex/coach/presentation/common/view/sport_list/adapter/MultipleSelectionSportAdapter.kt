/*
 * Lists sports with a selection state per row and keeps the selected ids apart from the item list.
 * List updates and selection changes both go through one DiffUtil callback, which gets the old and
 * new items along with the old and new selections. The result is dispatched to this adapter, so
 * only the affected rows are notified.
 */
package com.torrodex.coach.presentation.common.view.sport_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.common.view.sport_list.adapter.diff.MultipleSelectionDiffUtilCallback
import com.torrodex.coach.presentation.common.view.sport_list.adapter.holder.SelectableSportItemViewHolder

class MultipleSelectionSportAdapter(
    private val sportItemClickListener: (Int) -> Unit
): BaseRecyclerAdapter<SportData, SelectableSportItemViewHolder>()  {

    private var selectedIds: Set<Int> = emptySet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableSportItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_sport, parent, false)

        // The holder passes back an index into items, and the lookup runs at click time, so the id
        // comes from the list as it is then.
        return SelectableSportItemViewHolder(view) { sportItemClickListener(items[it].id) }
    }

    override fun onBindViewHolder(holder: SelectableSportItemViewHolder, position: Int) {
        val selectableItem = items[position]
        holder.bind(selectableItem, isSelected(selectableItem.id))
    }

    /**
     * Passes the selection unchanged as both old and new, so only item changes drive this diff.
     */
    override fun onCalculateDiff(old: List<SportData>, new: List<SportData>) {
        calculateDiff(old, new, selectedIds, selectedIds)
    }

    fun setSelectedIds(ids: Set<Int>) {
        val oldSelectedIds = this.selectedIds
        this.selectedIds = ids
        // Uses the same items as the old and new lists, so the selection sets are the only
        // difference.
        calculateDiff(items, items, oldSelectedIds, this.selectedIds)
    }

    private fun isSelected(sportId: Int) = selectedIds.contains(sportId)

    private fun calculateDiff(old: List<SportData>, new: List<SportData>,
        oldSelectedIds: Set<Int>, newSelectedIds: Set<Int>) {
        DiffUtil.calculateDiff(
            MultipleSelectionDiffUtilCallback(old, new, oldSelectedIds, newSelectedIds)
        ).dispatchUpdatesTo(this)
    }
}
