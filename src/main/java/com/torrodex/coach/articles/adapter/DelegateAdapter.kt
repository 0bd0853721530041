package com.torrodex.coach.articles.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

/**
 * RecyclerView adapter that hands each item to the first delegate accepting it;
 * the index of that delegate serves as the view type.
 */
class DelegateAdapter<T : Any>(
    private vararg val delegates: AdapterDelegate,
    withDiffUtil: Boolean
) : BaseDiffAdapter<T, RecyclerView.ViewHolder>(withDiffUtil) {

    /**
     * The first matching delegate wins, and its index becomes the view type. Reordering the
     * delegates changes which one handles an item.
     */
    override fun getItemViewType(position: Int): Int {
        for ((index, delegate) in delegates.withIndex()) {
            if (delegate.isForItem(items[position])) {
                return index
            }
        }
        // Every item must be accepted by at least one delegate.
        throw NullPointerException("Can't find a DelegateAdapter that corresponds to the item=${items[position]}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // itemViewType is the index that onCreateViewHolder used, so the delegate that created the
        // holder also binds it.
        delegates[holder.itemViewType].bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates[viewType].createViewHolder(parent)
    }
}
