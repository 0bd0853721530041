/*
 * Adds two list edits to the renderer adapter, each finding its target by an item's exact runtime
 * class and then notifying the RecyclerView.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class PersonalizedSessionRecyclerViewAdapter : RendererRecyclerViewAdapter() {
    fun <T : ViewModel> insertBefore(itemsToInsert: List<ViewModel>, insertBefore: Class<T>) {
        // Exact class match, so subclasses don't count; with no match the items are appended,
        // otherwise [A, C] inserted before C gives [A, new items, C].
        when (val position = mItems.indexOfFirst { it::class.java == insertBefore }) {
            -1 -> setItems(mItems + itemsToInsert)
            else -> mItems.addAll(position, itemsToInsert)
        }

        notifyDataSetChanged()
    }

    fun updateItem(item: ViewModel) {
        // Replaces the first item of the same class in place (index 1 in [A, B, C] for a new B),
        // or appends it when none exists.
        when (val position = mItems.indexOfFirst { it::class.java == item::class.java }) {
            -1 -> {
                setItems(mItems + item)
                notifyItemInserted(mItems.lastIndex)
            }
            else -> {
                setItems(mItems
                        .toMutableList()
                        .apply { set(position, item) }
                )

                notifyItemChanged(position)
            }
        }
    }
}
