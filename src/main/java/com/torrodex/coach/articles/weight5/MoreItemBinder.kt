/*
 * Binds the WeightItem.MoreItem row. The item carries no data, so binding only attaches the click
 * callback, and only to the title view rather than the row root.
 */
package com.torrodex.coach.articles.weight5

import com.torrodex.coach.articles.adapter.BindingDelegate
import com.torrodex.coach.articles.bindings.ItemEditWeightMoreBinding

class MoreItemBinder(
    private val clickListener: () -> Unit
) : BindingDelegate<WeightItem.MoreItem, ItemEditWeightMoreBinding>(ItemEditWeightMoreBinding::inflate) {

    override fun isForItem(item: Any?): Boolean {
        return item is WeightItem.MoreItem
    }

    override fun bind(binding: ItemEditWeightMoreBinding, item: WeightItem.MoreItem) {
        binding.title.setOnClickListener { clickListener.invoke() }
    }
}
