/*
 * Lists user goals, marks those whose ids are in a selected set, and passes the clicked goal's id
 * to the listener. List changes go through a diff that holds the selection fixed, while
 * setSelection redraws every row. When selection mode is on, only selected rows stay enabled.
 */
package com.torrodex.coach.articles.ar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrodex.coach.articles.mvp.BaseDiffAdapter
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.geonaute.geonaute.R

class UserGoalsAdapter(
	private val userGoalsItemClickListener: (id: String) -> Unit
) : BaseDiffAdapter<UserGoalViewHolder>() {

	private var selectable = false

	// region Selected Item ID's
	private var selectedIds: Set<String> = setOf()

	private fun updateDiff(
			oldList: List<UserGoalDomain>,
			newList: List<UserGoalDomain>,
			oldSelectedSet: Set<String>,
			newSelectedSet: Set<String>
	) {
		val userGoalDiffCallback =
			UserGoalsDiffCallback(oldList, newList, oldSelectedSet, newSelectedSet)
		val diff = DiffUtil.calculateDiff(userGoalDiffCallback)
		diff.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserGoalViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_user_goals, parent, false)
		// The holder reports a position, which is turned here into a goal id from the current
		// items.
		return UserGoalViewHolder(view) { i ->
			userGoalsItemClickListener((items2[i] as UserGoalDomain).id)
		}
	}

	private fun isSelected(userGoalsId: String) = selectedIds.contains(userGoalsId)

	override fun dispatchChange(old: List<*>, new: List<*>) {
		// Both sides get the current selection; changes of selection are not diffed but redrawn in
		// full by setSelection.
		updateDiff(old as List<UserGoalDomain>, new as List<UserGoalDomain>, selectedIds, selectedIds)
	}

	override fun onBindViewHolder(holder: UserGoalViewHolder, position: Int) {
		val item = items2[position] as UserGoalDomain
		val selected = isSelected(item.id)
		holder.bindItem(item, selected, !selectable)
	}

	fun setSelection(ids: Set<String>, selectable: Boolean) {
		this.selectedIds = ids
		this.selectable = selectable
		notifyDataSetChanged()
	}
}
