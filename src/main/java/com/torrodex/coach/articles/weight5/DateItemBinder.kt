/*
 * Renders a WeightItem.DateItem into the shared edit-weight value row, filling in the title and
 * value text and making the whole row clickable. The click callback takes no argument, so none of
 * the item's data is passed on.
 */
package com.torrodex.coach.articles.weight5

import com.torrodex.coach.articles.adapter.BindingDelegate
import com.torrodex.coach.presentation.databinding.ItemEditWeightValueBinding

class DateItemBinder(
    private val dateItemClickListener: () -> Unit
) : BindingDelegate<WeightItem.DateItem, ItemEditWeightValueBinding>(ItemEditWeightValueBinding::inflate) {

    override fun isForItem(item: Any?): Boolean {
        return item is WeightItem.DateItem
    }

    override fun bind(binding: ItemEditWeightValueBinding, item: WeightItem.DateItem) {
        binding.title.setText(item.title)
        binding.value.setText(item.value)
        binding.root.setOnClickListener { dateItemClickListener.invoke() }
    }
}
