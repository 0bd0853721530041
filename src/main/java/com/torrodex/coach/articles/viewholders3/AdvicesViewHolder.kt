/*
 * Binds an advices section. The carousel shows the item's advices, the section link calls
 * moreAdviceCallback, and tapping a carousel entry passes that advice's uid to
 * associatedAdviceCallback.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import com.torrodex.coach.articles.advice.DCAdviceBasic
import com.torrodex.coach.articles.bindings.AssociatedAdvicesBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewAdvicesItem
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class AdvicesViewHolder(
    view: View,
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
) : BaseViewHolder(view) {

    private val binding by lazy { AssociatedAdvicesBinding.bind(itemView) }

    fun bindItem(item: ProgramViewAdvicesItem) {
        with(binding) {
            section.setOnLinkClickListener { moreAdviceCallback() }
            carousel.setState(CarouselState.Data(item.advices))
            // The tapped item's source is cast to DCAdviceBasic, so a carousel entry with any
            // other source type throws ClassCastException on click.
            carousel.setOnItemClickListener { carouselItem, _ ->
                associatedAdviceCallback((carouselItem.source as DCAdviceBasic).adviceUid)
            }
        }
    }
}
