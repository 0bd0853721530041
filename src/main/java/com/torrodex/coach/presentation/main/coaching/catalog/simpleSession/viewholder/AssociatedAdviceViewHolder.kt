/*
 * Binds the associated-advice row: the section link opens more advice, and the carousel shows the
 * row's advice items. A tap on an advice item reports its advice uid.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.view.View
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionAssociatedAdvicesBinding
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.AssociatedAdviceViewItem

class AssociatedAdviceViewHolder(
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    view: View
) : SimpleSessionViewHolder<AssociatedAdviceViewItem>(view) {
    /**
     * Created from itemView on first use.
     */
    private val binding by lazy { ItemSimpleSessionAssociatedAdvicesBinding.bind(itemView) }

    override fun bind(item: AssociatedAdviceViewItem) {
        binding.associatedSection.onLinkClickListener = moreAdviceCallback
        binding.associatedCarousel.state = CarouselState.Data(item.advices)
        // The clicked carousel item's source is read as DCAdviceBasic. The lambda's item parameter
        // shadows the bound row item.
        binding.associatedCarousel.onItemClickListener = { item, _ -> associatedAdviceCallback((item.source as DCAdviceBasic).adviceUid) }
    }
}
