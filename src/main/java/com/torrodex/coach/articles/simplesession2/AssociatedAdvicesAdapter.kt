/*
 * Binds the associated-advice row: a carousel whose state comes from the item, and a section with
 * a link. Clicks leave through the two callbacks. A carousel item passes its advice uid, and the
 * section link passes nothing.
 */
package com.torrodex.coach.articles.simplesession2

import com.torrodex.coach.articles.advice.DCAdviceBasic
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionAssociatedAdvicesBinding
import com.torrodex.coach.articles.adapter.BindingDelegate

class AssociatedAdvicesAdapter(
    private val adviceClickListener: (String) -> Unit,
    private val sectionClickListener: () -> Unit
) : BindingDelegate<SessionItem.AssociatedAdviceItem, ItemSimpleSessionAssociatedAdvicesBinding>(ItemSimpleSessionAssociatedAdvicesBinding::inflate) {

    override fun isForItem(item: Any) = item is SessionItem.AssociatedAdviceItem

    override fun bind(binding: ItemSimpleSessionAssociatedAdvicesBinding, item: SessionItem.AssociatedAdviceItem) {
        binding.carousel.state = item.carouselState
        // The cast requires every carousel item's source to be a DCAdviceBasic. Any other source
        // throws ClassCastException when that item is clicked.
        binding.carousel.setOnItemClickListener { carouselItem, _ ->
            adviceClickListener((carouselItem.source as DCAdviceBasic).adviceUid)
        }
        binding.section.setOnLinkClickListener { sectionClickListener() }
    }
}
