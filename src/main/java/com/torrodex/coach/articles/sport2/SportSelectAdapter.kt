/*
 * Shows sports as page items in which any set of ids can be selected. The selection lives in an
 * immutable set. setSelectedSportIds replaces that set and diffs the unchanged item list against
 * itself with the old and new sets through SetSelectionDiffCallback. A list change instead diffs
 * the old items against the new ones, with the current set on both sides.
 */
package com.torrodex.coach.articles.sport2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.pageitem.PageItemViewHolder
import com.torrodex.coach.articles.selectiondiff.SetSelectionDiffCallback
import com.geonaute.geonaute.R

class SportSelectAdapter(private val sportItemClickListener: (sportId: Int) -> Unit) : BaseDiffAdapter<Sport, PageItemViewHolder>() {
    private var selectedSportIds = setOf<Int>()

    override fun dispatchChange(old: List<Sport>, new: List<Sport>) {
        dispatchDiff(old, new, selectedSportIds, selectedSportIds)
    }

    private fun dispatchDiff(oldItems: List<Sport>, newItems: List<Sport>, oldSelectedIds: Set<Int>, newSelectedIds: Set<Int>) {
        val callback = SetSelectionDiffCallback(oldItems, newItems, oldSelectedIds, newSelectedIds)
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
    }

    private fun isSportSelected(sportId: Int) = sportId in selectedSportIds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageItemViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_select_sport, parent, false)
        // The holder reports clicks as adapter positions, and each position is mapped to the id of
        // the sport at that position in the current items.
        return PageItemViewHolder(layout) { position ->
            sportItemClickListener(items[position].id)
        }
    }

    override fun onBindViewHolder(holder: PageItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, isSportSelected(item.id))
    }

    fun setSelectedSportIds(ids: Set<Int>) {
        val oldSet = selectedSportIds
        selectedSportIds = ids
        dispatchDiff(items, items, oldSet, selectedSportIds)
    }

}
