/*
 * Binds one session row of the program page: its name, trimmed title, a checkbox when done or a
 * chevron otherwise, and an optional separator. The row's colors depend on whether it is the
 * highlighted session. The click listener is replaced on every bind, so a recycled holder reports
 * its current item to sessionClickListener.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemProgramViewSessionSessionBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramSessionItem

class SessionHolder(view: View, private val sessionClickListener: (ProgramSessionItem) -> Unit) : ViewHolder(view) {

    private val binding by lazy {
        ItemProgramViewSessionSessionBinding.bind(itemView)
    }

    /**
     * The highlighted session (today's, not done yet) shows white on mint; the others grey on a
     * transparent background.
     */
    fun bind(item: ProgramSessionItem, highlight: ProgramSessionItem?): Unit = with(binding) {
        val context = itemView.context
        sessionNumber.text = item.sessionName
        sessionTitle.text = item.title.trim()
        root.setOnClickListener { sessionClickListener(item) }
        indicator.setImageResource(
            if (item.status == ProgramSessionStatus.DONE) R.drawable.ic_vtmn_checkbox_circle_fill else R.drawable.ic_chevron_right
        )
        // Uses equals, so a separate but equal ProgramSessionItem also counts as highlighted; a
        // null highlight leaves every row plain.
        val highlighted = item == highlight
        container.setBackgroundColor(context.getColorCompat(if (highlighted) R.color.vtmn_mint800 else R.color.transparent))
        sessionNumber.setTextColor(context.getColorCompat(if (highlighted) R.color.white else R.color.grey_dark))
        sessionTitle.setTextColor(context.getColorCompat(if (highlighted) R.color.white else R.color.grey_dark_opac_80))
        // The filter is cleared rather than just left alone, so a recycled holder that was
        // highlighted loses its white tint.
        if (highlighted) indicator.setColorFilter(context.getColorCompat(R.color.white)) else indicator.clearColorFilter()
        sessionSeparator.changeVisibility(item.isSeparatorVisible)
    }
}
