package com.torrodex.coach.presentation.common.view.sport_list.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.domain.SportData

/**
 * Diff callback for lists where any set of ids can be selected. Moving from {1,2} to {2,3} makes
 * only rows 1 and 3 fail the contents check.
 */
class MultipleSelectionDiffUtilCallback(
        private val oldList: List<SportData>,
        private val newList: List<SportData>,
        private val oldSelectedSet: Set<Int>,
        private val newSelectedSet: Set<Int>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

    // Contents only count as the same if the selection state did not change
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition] &&
            (oldSelectedSet.contains(oldList[oldItemPosition].id) == newSelectedSet.contains(newList[newItemPosition].id))

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

}
