/*
 * Renders one session row: its name, trimmed title, a status indicator and a separator. The
 * selected row gets a mint background with white text and a white-tinted indicator. Other rows get
 * a transparent background, grey text and an untinted indicator. The caller passes the current
 * selection on every bind. Clicks send the bound item to the callback given at construction.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import androidx.core.view.isVisible
import com.torrodex.coach.articles.bindings.SessionHeaderBinding
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.programview2.ProgramSessionItem
import com.geonaute.geonaute.R

class SessionViewHolder(
    view: View,
    private val clicks: (ProgramSessionItem) -> Unit,
) : BaseViewHolder(view) {

    private val binding by lazy {
        SessionHeaderBinding.bind(itemView)
    }

    private fun onItemClick(item: ProgramSessionItem) {
        clicks(item)
    }

    fun bind(item: ProgramSessionItem, selectedItem: ProgramSessionItem?) {
        binding.sessionNumber.text = item.sessionName
        binding.sessionTitle.text = item.title.trim()

        // Set again on every bind so that a recycled holder reports its current item, not the item
        // it showed before.
        binding.root.setOnClickListener { onItemClick(item) }

        val context = itemView.context

        // DONE gets a filled checkbox, and NOT_DONE and SKIPPED share a chevron. Because the when
        // is used as a value, it must cover every status.
        val indicatorRes: Int = when (item.status) {
            SessionStatus.DONE -> R.drawable.ic_vtmn_checkbox_circle_fill
            SessionStatus.NOT_DONE, SessionStatus.SKIPPED -> R.drawable.ic_chevron_right
        }

        binding.indicator.setImageResource(indicatorRes)

        // Compared with ProgramSessionItem's equals. A null selection leaves every row unselected.
        if (item == selectedItem) {
            binding.container.setBackgroundColor(
                resolveColor(
                    context,
                    R.color.vtmn_mint800
                )
            )
            binding.sessionNumber.setTextColor(context.resolveColor(R.color.white))
            binding.sessionTitle.setTextColor(context.resolveColor(R.color.white))
            binding.indicator.setColorFilter(context.resolveColor(R.color.white))
        } else {
            binding.container.setBackgroundColor(
                resolveColor(
                    context,
                    R.color.transparent
                )
            )
            binding.sessionNumber.setTextColor(context.resolveColor(R.color.grey_dark))
            binding.sessionTitle.setTextColor(context.resolveColor(R.color.grey_dark_opac_80))
            // Clearing the filter keeps a recycled holder from keeping the white tint of a
            // selected row.
            binding.indicator.clearColorFilter()
        }

        binding.sessionSeparator.isVisible = item.isSeparatorVisible
    }

}
