/*
 * Tells DiffUtil how two lists of Sport differ when the selection is a set of ids, so several rows
 * can be selected at once. Rows are matched by id.
 */
package com.torrodex.coach.articles.selectiondiff

import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.articles.metrics.Sport

class SetSelectionDiffCallback(
    private val oldList: List<Sport>,
    private val newList: List<Sport>,
    private val oldSelectedSet: Set<Int>,
    private val newSelectedSet: Set<Int>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Sports with the same id are the same item, whatever their selection membership.
        return old.id == new.id
    }

    /**
     * A matched row counts as changed if the Sport differs or its id entered or left the set. For
     * example, id 3 with old set {3} and new set {} gives false, so the row is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition] &&
            oldSelectedSet.contains(oldList[oldItemPosition].id) == newSelectedSet.contains(newList[newItemPosition].id)
}
