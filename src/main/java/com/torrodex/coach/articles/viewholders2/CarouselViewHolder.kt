/*
 * Shows one coach advice row, hiding the whole root when the description is blank; the description
 * and coach are set on their views either way.
 */
package com.torrodex.coach.articles.viewholders2

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionCoachAdviceBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem

class CarouselViewHolder(view: View) : BaseViewHolder<CoachAdviceViewItem>(view) {

    private val binding by lazy { ItemSimpleSessionCoachAdviceBinding.bind(itemView) }

    fun bind(item: CoachAdviceViewItem) = with(binding) {
        // Blank includes whitespace-only text, which also hides the row.
        root.setVisibleOrGone(item.description.isNotBlank())
        coachAdviceDescription.setDescription(item.description)
        coachView.setCoach(item.coach)
    }
}
