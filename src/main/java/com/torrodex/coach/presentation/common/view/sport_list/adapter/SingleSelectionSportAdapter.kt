/*
 * Shows sport rows in a RecyclerView where at most one sport is selected, tracked by its id rather
 * than its position. Row clicks only report the sport id to the constructor callback. The
 * selection changes only when selectSport is called, so the owner decides whether a click selects.
 * Both selection changes and list updates go through the private calculateDiff, which dispatches
 * the result to this adapter so only affected rows are redrawn.
 */
package com.torrodex.coach.presentation.common.view.sport_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.common.view.sport_list.adapter.diff.SingleSelectionDiffUtilCallback
import com.torrodex.coach.presentation.common.view.sport_list.adapter.holder.SelectableSportItemViewHolder

class SingleSelectionSportAdapter(
        private val sportItemClickListener: (sportId: Int) -> Unit
) : BaseRecyclerAdapter<SportData, SelectableSportItemViewHolder>() {

    /**
     * Null until selectSport runs, so no row starts highlighted; nothing here sets it back to
     * null.
     */
    private var selectedItemId: Int? = null

    fun getSelectedItemId() = selectedItemId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableSportItemViewHolder =
            SelectableSportItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_select_sport, parent, false),
                    { position -> sportItemClickListener(items[position].id) }
            )

    override fun onBindViewHolder(holder: SelectableSportItemViewHolder, position: Int) {
        val sportData = items[position]
        holder.bind(sportData, isSelected(sportData))
        // Set on every bind, replacing the listener the holder attached in its init, so a click
        // reports the id bound here.
        holder.itemView.setOnClickListener { sportItemClickListener(sportData.id) }
    }

    override fun onCalculateDiff(old: List<SportData>, new: List<SportData>) {
        // The same id goes in as old and new selection, so rows redraw only for data changes, not
        // selection.
        calculateDiff(
                old,
                new,
                selectedItemId,
                selectedItemId
        )
    }

    /**
     * Diffs the list against itself. Only rows whose selected flag flips fail the contents check, e.g.
     * moving from id 3 to id 5 redraws just rows 3 and 5.
     */
    fun selectSport(sportId: Int) {
        // Kept before overwriting so the diff can tell which row lost the highlight.
        val currentSelectedId = selectedItemId
        selectedItemId = sportId
        calculateDiff(
                items,
                items,
                currentSelectedId,
                selectedItemId
        )
    }

    fun findItemById(sportId: Int): Int {
        // Linear scan returning the first matching index, or -1 when the id is absent.
        items.forEachIndexed { index, sportData ->
            if (sportData.id == sportId) return index
        }
        return -1
    }

    private fun isSelected(sportData: SportData) = selectedItemId?.let { sportData.id == it } ?: false

    private fun calculateDiff(
            oldList: List<SportData>,
            newList: List<SportData>,
            oldSelectedItemId: Int?,
            newSelectedItemId: Int?
    ) {
        DiffUtil.calculateDiff(SingleSelectionDiffUtilCallback(
                oldList = oldList,
                newList = newList,
                oldSelectedId = oldSelectedItemId,
                newSelectedId = newSelectedItemId)
        )
                .dispatchUpdatesTo(this)
    }

}
