/*
 * Wraps a retry row. Each tap on its retry button calls the click callback passed in at
 * construction.
 */
package com.torrodex.coach.articles.sportchooser.viewholder

import android.view.View
import com.torrodex.coach.articles.bindings.RetryBinding

class ButtonViewHolder(view: View, clickListener: () -> Unit) : BaseViewHolder(view) {

	private val binding by lazy { RetryBinding.bind(itemView) }

	init {
		binding.retryButton.setOnClickListener { clickListener() }
	}
}
