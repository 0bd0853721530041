/*
 * Shows a row of advices linked to a session: a section whose link fires the more-advice callback,
 * and a carousel of the item's advices. Tapping a carousel entry reports that advice's uid through
 * the other callback.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionAssociatedAdvicesBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem

class AssociatedAdviceViewHolder(
    view: View,
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
) : ViewHolder(view) {

    private val binding by lazy {
        ItemSimpleSessionAssociatedAdvicesBinding.bind(itemView)
    }

    fun bind(item: ProgramViewAdvicesItem): Unit = with(binding) {

        associatedSection.onLinkClickListener = moreAdviceCallback
        associatedCarousel.state = CarouselState.Data(item.advices)
        // The tapped carousel entry's source is cast to DCAdviceBasic to read its adviceUid. The
        // lambda's item parameter shadows the bound row item.
        associatedCarousel.onItemClickListener = { item, _ -> associatedAdviceCallback((item.source as DCAdviceBasic).adviceUid) }
    }

}
