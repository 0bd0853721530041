/*
 * Binds the coach advice row: the description is shown as a quote and the coach beside it.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionCoachAdviceBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.CoachAdviceViewItem

class CoachAdviceViewHolder(view: View) : SimpleSessionViewHolder<CoachAdviceViewItem>(view) {
    private val binding by lazy { ItemSimpleSessionCoachAdviceBinding.bind(itemView) }

    override fun bind(item: CoachAdviceViewItem) {
        // A blank description hides the whole row.
        binding.root.changeVisibility(item.description.isNotBlank())
        // The quote and coach are still set when the row is hidden, so a later visible bind starts
        // from fresh content.
        binding.simpleCoachAdviceDescription.showQuote(item.description)
        binding.coachView.showCoach(item.coach)
    }
}
