/*
 * Tells DiffUtil how two user goal lists differ: a pair is the same item only if the goals are
 * equal and their selection is unchanged, and has the same content when the ids match.
 */
package com.torrodex.coach.articles.ar

import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.articles.usergoals.UserGoalDomain

class UserGoalsDiffCallback(
	private val oldList: List<UserGoalDomain>,
	private val newList: List<UserGoalDomain>,
	private val oldSelectedSet: Set<String>,
	private val newSelectedSet: Set<String>
) : DiffUtil.Callback() {
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		// E.g. an equal goal selected only in the old set counts as a removal plus an insertion.
		return oldList[oldItemPosition].run {
			listOf(
				oldSelectedSet.contains(id) == newSelectedSet.contains(newList[newItemPosition].id),
				oldList[oldItemPosition] == newList.get(newItemPosition)
			).all { it }
		}
	}
	override fun getOldListSize() = oldList.size
	override fun getNewListSize() = newList.size
	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return oldList[oldItemPosition].id == newList[newItemPosition].id
	}
}
