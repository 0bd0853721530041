/*
 * Shows sports as selectable page items with at most one selected id. Row updates go through
 * DiffUtil with SingleSelectionDiffCallback. The callback receives the old and new lists plus the
 * old and new selected ids, so it can tell which rows had their selection change even when the
 * list itself is unchanged.
 */
package com.torrodex.coach.articles.sport2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.pageitem.PageItemViewHolder
import com.torrodex.coach.articles.selectiondiff.SingleSelectionDiffCallback
import com.geonaute.geonaute.R

class SingleSportAdapter(private val sportItemClickListener: (sportId: Int) -> Unit) : BaseDiffAdapter<Sport, PageItemViewHolder>() {

    internal var selectedSportId: Int? = null

    override fun dispatchChange(old: List<Sport>, new: List<Sport>) {
        // A list change keeps the selection as it is, so the same id is passed as both old and
        // new.
        dispatchDiff(old, new, selectedSportId, selectedSportId)
    }

    private fun dispatchDiff(oldList: List<Sport>, newList: List<Sport>, oldSelectedId: Int?, newSelectedId: Int?) {
        val callback = SingleSelectionDiffCallback(oldList, newList, oldSelectedId, newSelectedId)
        val diff = DiffUtil.calculateDiff(callback)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * While selectedSportId is null, no sport counts as selected.
     */
    private fun isSelected(sport: Sport) = sport.id == selectedSportId

    private fun onSportItemClicked(sport: Sport, view: View) {
        sportItemClickListener(sport.id)
    }

    override fun onBindViewHolder(holder: PageItemViewHolder, position: Int) {
        val sport = items[position]
        holder.bind(sport, isSelected(sport))
        holder.itemView.setOnClickListener { onSportItemClicked(sport, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageItemViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_select_sport, parent, false)
        return PageItemViewHolder(layout) { position ->
            sportItemClickListener(items[position].id)
        }
    }

    fun getSelectedSportId() = selectedSportId

    /**
     * Returns the index of the first sport with this id, or -1 when the list holds none. For
     * example, ids [4, 7, 9] and sportId 7 give 1.
     */
    fun indexOfSport(sportId: Int): Int {
        items.forEachIndexed { index, sport ->
            if (sport.id == sportId) {
                return index
            }
        }
        return -1
    }

    fun setSelectedSportId(id: Int) {
        val oldId = selectedSportId
        selectedSportId = id
        dispatchDiff(items, items, oldId, selectedSportId)
    }
}
