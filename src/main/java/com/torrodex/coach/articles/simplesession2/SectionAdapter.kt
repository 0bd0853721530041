/*
 * Binds a numbered section row with a title from a string resource, the number as text and a
 * description. The row has no click handling.
 */
package com.torrodex.coach.articles.simplesession2

import com.torrodex.coach.presentation.databinding.ItemSimpleSessionSectionBinding
import com.torrodex.coach.articles.adapter.BindingDelegate

class SectionAdapter : BindingDelegate<SessionItem.SectionItem, ItemSimpleSessionSectionBinding>(ItemSimpleSessionSectionBinding::inflate) {

    /**
     * Unlike the sibling delegates, this one accepts Any?, so a null item simply does not match.
     */
    override fun isForItem(item: Any?) = item is SessionItem.SectionItem

    override fun bind(binding: ItemSimpleSessionSectionBinding, item: SessionItem.SectionItem) {
        binding.simpleSessionSectionTitle.setText(item.title)
        // The number must go through toString: section 3 shows as "3". Passing the Int to setText
        // would treat it as a string resource id.
        binding.simpleSessionSectionNumber.text = item.number.toString()
        binding.simpleSessionSectionDescription.text = item.description
    }
}
