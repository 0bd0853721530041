/*
 * Tells DiffUtil how two lists of Sport differ when at most one id is selected, held as a nullable
 * Int. Rows match by id, and a matched row has changed if the Sport differs or it gained or lost
 * the selection.
 */
package com.torrodex.coach.articles.selectiondiff

import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.articles.metrics.Sport

class SingleSelectionDiffCallback(
    private val oldList: List<Sport>,
    private val newList: List<Sport>,
    private val oldSelectedId: Int?,
    private val newSelectedId: Int?,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // A null selected id equals no Sport id, so with nothing selected every row reads as
        // unselected.
        val isOldSelected = oldSelectedId == old.id
        val isNewSelected = newSelectedId == new.id
        // A row that gained or lost the selection does not have the same contents.
        return old == new && isOldSelected == isNewSelected
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id
}
