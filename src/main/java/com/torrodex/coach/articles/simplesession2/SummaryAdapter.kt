/*
 * Binds the summary row, which shows only a bold description taken from a string resource.
 */
package com.torrodex.coach.articles.simplesession2

import com.torrodex.coach.presentation.databinding.ItemSimpleSessionGeneralBinding
import com.torrodex.coach.articles.adapter.BindingDelegate

class SummaryAdapter : BindingDelegate<SessionItem.SummaryItem, ItemSimpleSessionGeneralBinding>(ItemSimpleSessionGeneralBinding::inflate) {

    override fun isForItem(item: Any) = item is SessionItem.SummaryItem

    override fun bind(binding: ItemSimpleSessionGeneralBinding, item: SessionItem.SummaryItem) {
        binding.simpleSessionBoldDescription.setText(item.description)
    }
}
