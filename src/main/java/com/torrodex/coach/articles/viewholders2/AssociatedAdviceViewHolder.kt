/*
 * Binds a section whose link calls moreAdviceCallback and a carousel filled with the item's
 * advices; tapping an entry casts its source to AdviceModel and passes its adviceUid to
 * associatedAdviceCallback.
 */
package com.torrodex.coach.articles.viewholders2

import android.view.View
import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.bindings.AssociatedAdvicesBinding
import com.torrodex.coach.articles.viewitems.AssociatedAdviceViewItem
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class AssociatedAdviceViewHolder(
    private val associatedAdviceCallback: (String) -> Unit,
    private val moreAdviceCallback: () -> Unit,
    view: View
) : BaseViewHolder<AssociatedAdviceViewItem>(view) {

    private val binding by lazy { AssociatedAdvicesBinding.bind(itemView) }

    fun bind(item: AssociatedAdviceViewItem) = with(binding) {
        section.setOnLinkClickListener(moreAdviceCallback)
        carousel.setState(CarouselState.Data2(item.advices))
        // This lambda's item shadows the bound view item; the cast throws if an entry's source is
        // not an AdviceModel.
        carousel.setOnItemClickListener { item, _ ->
            val advice = item.source as AdviceModel
            associatedAdviceCallback(advice.adviceUid)
        }
    }
}
