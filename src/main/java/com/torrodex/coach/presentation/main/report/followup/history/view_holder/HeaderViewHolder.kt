/*
 * Shows a history list section header by putting the header item's title into its layout.
 */
package com.torrodex.coach.presentation.main.report.followup.history.view_holder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemHeaderHistoryBinding
import com.torrodex.coach.presentation.main.report.followup.history.SealedHistoryItem

internal class HeaderViewHolder(view: View) : ViewHolder(view) {
    /**
     * Bound lazily on first use, then reused for every later bind of this holder.
     */
    private val binding: ItemHeaderHistoryBinding by lazy {
        ItemHeaderHistoryBinding.bind(itemView)
    }

    fun setTitle(header: SealedHistoryItem.Header) {
        binding.root.text = header.title
    }
}
