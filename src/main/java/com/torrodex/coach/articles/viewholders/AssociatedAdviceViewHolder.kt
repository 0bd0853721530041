/*
 * Binds a row of associated advices: a carousel built from the item's advice list and a section
 * link, both forwarding taps to constructor callbacks.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.bindings.AssociatedAdvicesBinding
import com.torrodex.coach.articles.simplesession.AdvicesViewItem
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class AssociatedAdviceViewHolder(private val associatedAdviceCallback: (adviceUid: String) -> Unit,
                                 private val moreAdviceCallback: () -> Unit,
                                 itemView: View) : BaseViewHolder<AdvicesViewItem>(itemView) {

    private val binding by lazy {
        AssociatedAdvicesBinding.bind(itemView)
    }

    fun bindItem(item: AdvicesViewItem) {
        with(binding) {
            section.setOnLinkClickListener(moreAdviceCallback)
            carousel.state = CarouselState(item.advices)
            // Each carousel item's source is cast to AdviceModel, so a source of any other type
            // throws ClassCastException on click.
            carousel.setOnItemClickListener { carouselItem, _ -> associatedAdviceCallback.invoke((carouselItem.source as AdviceModel).adviceUid) }
        }
    }
}
