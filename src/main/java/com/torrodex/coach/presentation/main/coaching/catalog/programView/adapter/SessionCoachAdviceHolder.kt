/*
 * Binds the coach advice row of the session tab, showing the item's message as a quote next to its
 * coach. The binding is created lazily from itemView on the first bind and reused afterwards.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemProgramViewSessionsCoachAdviceBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewSessionTabCoachAdvice

class SessionCoachAdviceHolder(view: View) : ViewHolder(view) {

    private val binding by lazy {
        ItemProgramViewSessionsCoachAdviceBinding.bind(itemView)
    }

    fun bind(item: ProgramViewSessionTabCoachAdvice): Unit = with(binding) {
        // A blank message hides the whole row.
        itemView.changeVisibility(item.message.isNotBlank())
        // Quote and coach are set even when the row is hidden, so a recycled holder always holds
        // the current item's content.
        coachQuote.showQuote(item.message)
        coachView.showCoach(item.coach)
    }
}
