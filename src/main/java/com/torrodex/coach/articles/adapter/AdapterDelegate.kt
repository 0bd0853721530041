package com.torrodex.coach.articles.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Handles one kind of item for a [DelegateAdapter].
 */
interface AdapterDelegate {

    /**
     * @return true if this delegate is able to manage this item, otherwise false.
     */
    fun isForItem(item: Any?): Boolean

    /**
     * Creates a viewHolder.
     */
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * Connect the item model with the viewHolder.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any)
}
