/*
 * Binds the associated-advice row of a program session: the section header's link runs the
 * more-advice callback, the carousel shows the item's advices, and tapping a carousel entry passes
 * that advice's uid to the caller.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionAssociatedAdvicesBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.AssociatedAdviceViewItem

internal class AssociatedAdviceViewHolder(
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    view: View
) : ProgramSessionViewHolder<AssociatedAdviceViewItem>(view) {
    private val binding by lazy {
        ItemSimpleSessionAssociatedAdvicesBinding.bind(itemView)
    }

    override fun bind(item: AssociatedAdviceViewItem) {
        binding.associatedSection.onLinkClickListener = moreAdviceCallback
        binding.associatedCarousel.state = CarouselState.Data(item.advices)
        // The source of each carousel entry must be a DCAdviceBasic, because the cast throws for
        // any other type.
        binding.associatedCarousel.onItemClickListener = { item, _ -> associatedAdviceCallback((item.source as DCAdviceBasic).adviceUid) }
    }
}
