/*
 * Binds the coach-advice row, showing the description as a quote beside the coach and hiding the
 * whole row when the description is blank.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionCoachAdviceBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.CoachAdviceViewItem

internal class CoachAdviceViewHolder(view: View) : ProgramSessionViewHolder<CoachAdviceViewItem>(view) {
    private val binding by lazy {
        ItemSimpleSessionCoachAdviceBinding.bind(itemView)
    }

    override fun bind(item: CoachAdviceViewItem) {
        // A description that is empty or only spaces hides the root, but the quote and coach are
        // still bound below.
        binding.root.changeVisibility(item.description.isNotBlank())
        binding.simpleCoachAdviceDescription.showQuote(item.description)
        binding.coachView.showCoach(item.coach)
    }
}
