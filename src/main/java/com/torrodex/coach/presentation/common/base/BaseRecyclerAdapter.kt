package com.torrodex.coach.presentation.common.base

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.common.list.DiffUtilCallback
import kotlin.properties.Delegates

/**
 * Базовый класс для адаптеров [RecyclerView.Adapter]
 */
abstract class BaseRecyclerAdapter<Model, ViewHolder : RecyclerView.ViewHolder>(
    private val useDiffUtil: Boolean = true
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Набор элементов, предоставляемый адаптеру.
     */
    open var items: List<Model> by Delegates.observable(mutableListOf()) { _, old, new -> onCalculateDiff(old, new) }

    override fun getItemCount(): Int = items.size

    /**
     * Возвращает данные элемента для указанной позиции [position].
     */
    open fun getItem(position: Int): Model = items[position]

    /**
     * Runs on every assignment to items, even when the same list is set again; old is the previous
     * list.
     */
    open fun onCalculateDiff(old: List<Model>, new: List<Model>) {
        when (useDiffUtil) {
            true -> strategyDiffUtil(old, new)
            false -> strategyNotifyAll(old, new)
        }
    }

    /**
     * Реализация метода [onCalculateDiff] с использованием [DiffUtil].
     */
    private fun strategyDiffUtil(old: List<Model>, new: List<Model>) {
        // The diff is computed synchronously on the calling thread, comparing old and new through
        // DiffUtilCallback.
        val diffResult = DiffUtil.calculateDiff(DiffUtilCallback(old, new))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Реализация метода [onCalculateDiff] с использованием [notifyDataSetChanged].
     */
    private fun strategyNotifyAll(old: List<Model>, new: List<Model>) {
        // old and new are ignored here, and every bound row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Базовый класс, предназначенный для упрощения работы с однородными списками, в которых(*)
     * - Все [ViewHolder] имеют сигнатуру [BaseViewHolder].
     * - Все [ViewHolder] имеют единый тип модели [Model].
     */
    abstract class Homogeneous<Model, ViewHolder : Homogeneous.BaseViewHolder<in Model>>(useDiffUtil: Boolean = false)
        : BaseRecyclerAdapter<Model, ViewHolder>(useDiffUtil) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The holder accepts Model or a subtype because Homogeneous declares BaseViewHolder<in
            // Model>.
            holder.bind(getItem(position))
        }

        abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
            abstract fun bind(model: T)
        }

    }

}
