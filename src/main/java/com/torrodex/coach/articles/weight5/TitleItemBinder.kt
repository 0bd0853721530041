/*
 * Binds a WeightItem.TitleItem to a header row with a title and a subtitle. Both fields are Int
 * values passed to setText, and no click handling is attached.
 */
package com.torrodex.coach.articles.weight5

import com.torrodex.coach.articles.adapter.BindingDelegate
import com.torrodex.coach.presentation.databinding.ItemEditWeightTitleBinding

class TitleItemBinder : BindingDelegate<WeightItem.TitleItem, ItemEditWeightTitleBinding>(ItemEditWeightTitleBinding::inflate) {

    override fun isForItem(item: Any?): Boolean {
        return item is WeightItem.TitleItem
    }

    override fun bind(binding: ItemEditWeightTitleBinding, item: WeightItem.TitleItem) {
        binding.title.setText(item.title)
        binding.subtitle.setText(item.subtitle)
    }
}
