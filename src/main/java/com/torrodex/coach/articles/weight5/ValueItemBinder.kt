/*
 * Binds a WeightItem.ValueItem into the same value row layout that DateItemBinder uses, showing
 * the title and value text. A row click reports the item's Metric to the callback, so a single
 * listener can tell which measurement was tapped.
 */
package com.torrodex.coach.articles.weight5

import com.torrodex.coach.articles.adapter.BindingDelegate
import com.torrodex.coach.presentation.databinding.ItemEditWeightValueBinding
import com.torrodex.coach.domain.Metric

class ValueItemBinder(
    private val valueItemClickListener: (metric: Metric) -> Unit
) : BindingDelegate<WeightItem.ValueItem, ItemEditWeightValueBinding>(ItemEditWeightValueBinding::inflate) {

    override fun isForItem(item: Any?): Boolean {
        return item is WeightItem.ValueItem
    }

    override fun bind(binding: ItemEditWeightValueBinding, item: WeightItem.ValueItem) {
        binding.title.setText(item.title)
        binding.value.setText(item.value)
        binding.root.setOnClickListener {
            valueItemClickListener.invoke(item.metric)
        }
    }
}
