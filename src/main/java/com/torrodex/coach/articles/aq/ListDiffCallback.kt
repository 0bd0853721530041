/*
 * Compares two list snapshots for DiffUtil: items match by equals, and every matching pair counts
 * as unchanged, so only moves, inserts and removals get reported.
 */
package com.torrodex.coach.articles.aq

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback<T>(
        private val old: List<T>,
        private val new: List<T>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true
}
