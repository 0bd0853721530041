/*
 * Gives RecyclerView adapters an items list that refreshes the view when it is replaced. Assigning
 * items calls dispatchChange, which either diffs the old and new lists with DiffUtil or calls
 * notifyDataSetChanged. SimpleAdapter binds each holder to getItem(position) and uses
 * notifyDataSetChanged by default.
 */
package com.torrodex.coach.articles.mvp

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.aq.ListDiffCallback
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseDiffAdapter<Model, ViewHolder : RecyclerView.ViewHolder>(private val useDiffUtil: Boolean = true) : RecyclerView.Adapter<ViewHolder>() {
	/**
	 * Only assigning a new list notifies the adapter; changing the current list in place does not.
	 */
	open var items: List<Model> by ObservableItems(mutableListOf())

	open fun getItem(position: Int): Model = items[position]

	override fun getItemCount() = items.size

	/**
	 * Open so subclasses can replace the update strategy.
	 */
	open fun dispatchChange(old: List<Model>, new: List<Model>) {
		if (useDiffUtil) strategyDiffUtil(old, new) else strategyNotifyAll(old, new)
	}

	/**
	 * The diff is computed on the thread that assigned items.
	 */
	private fun strategyDiffUtil(old: List<Model>, new: List<Model>) =
		DiffUtil.calculateDiff(ListDiffCallback(old, new)).dispatchUpdatesTo(this)

	/**
	 * Ignores both lists and redraws every row.
	 */
	private fun strategyNotifyAll(old: List<Model>, new: List<Model>) = notifyDataSetChanged()

	/**
	 * Inner so that afterChange can call the adapter's dispatchChange.
	 */
	private inner class ObservableItems(items: List<Model>) : ObservableProperty<List<Model>>(items) {
		override fun afterChange(property: KProperty<*>, oldValue: List<Model>, newValue: List<Model>) {
			dispatchChange(oldValue, newValue)
		}
	}

	/**
	 * Defaults useDiffUtil to false, unlike the base class.
	 */
	abstract class SimpleAdapter<Model, ViewHolder : SimpleAdapter.ModelViewHolder<in Model>>(useDiffUtil: Boolean = false) : BaseDiffAdapter<Model, ViewHolder>(useDiffUtil) {
		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			holder.bind(getItem(position))
		}

		abstract class ModelViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
			abstract fun bind(model: T)
		}
	}
}
