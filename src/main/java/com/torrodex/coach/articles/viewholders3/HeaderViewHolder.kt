/*
 * Shows a coach advice row, binding a quote and a coach view from one item and hiding the whole
 * row when the message is blank.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import androidx.core.view.isVisible
import com.torrodex.coach.articles.bindings.CoachAdviceBinding2
import com.torrodex.coach.articles.programview2.ProgramViewSessionTabCoachAdvice

class HeaderViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Built on first access, so the binding is created during the first bind.
     */
    private val binding by lazy {
        CoachAdviceBinding2.bind(itemView)
    }

    fun bind(item: ProgramViewSessionTabCoachAdvice) {
        // A whitespace-only message counts as blank and hides the row, but the quote and coach are
        // still bound.
        itemView.isVisible = item.message.isBlank().not()
        binding.coachQuote.bindQuote(item.message)
        binding.coachView.bindCoach(item.coach)
    }
}
