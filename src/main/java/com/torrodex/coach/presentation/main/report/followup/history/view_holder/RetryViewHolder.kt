/*
 * Holds a retry row whose button calls the supplied callback when tapped.
 */
package com.torrodex.coach.presentation.main.report.followup.history.view_holder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemRecyclerRetryBinding

internal class RetryViewHolder(view: View, clickListener: () -> Unit) : ViewHolder(view) {
    private val binding: ItemRecyclerRetryBinding by lazy {
        ItemRecyclerRetryBinding.bind(itemView)
    }

    /**
     * The listener is attached once at creation, not on each bind.
     */
    init {
        binding.retry.setOnClickListener { clickListener() }
    }
}
