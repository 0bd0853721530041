/*
 * Tells DiffUtil how two sport lists differ when one id is selected. Rows match by id, and a
 * matched row is unchanged only if its data is equal and its selected state is the same on both
 * sides.
 */
package com.torrodex.coach.presentation.common.view.sport_list.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.domain.SportData

class SingleSelectionDiffUtilCallback(
        private val oldList: List<SportData>,
        private val newList: List<SportData>,
        private val oldSelectedId: Int?,
        private val newSelectedId: Int?
) : DiffUtil.Callback() {

    // Contents only count as the same if the selection state did not change
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            (oldList[oldItemPosition] == newList[newItemPosition]) && ((oldSelectedId == oldList[oldItemPosition].id) == (newSelectedId == newList[newItemPosition].id))

    /**
     * Matches by id alone, so a row whose data changed is updated in place rather than removed and
     * reinserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            (oldList[oldItemPosition].id == newList[newItemPosition].id)

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

}
