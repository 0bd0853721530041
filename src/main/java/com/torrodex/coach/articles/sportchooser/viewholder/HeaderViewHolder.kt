/*
 * Shows a history header row by writing the header item's title into the root text view of a plain
 * text layout.
 */
package com.torrodex.coach.articles.sportchooser.viewholder

import android.view.View
import com.torrodex.coach.articles.bindings.PlainTextBinding
import com.torrodex.coach.articles.history3.HistoryItem

class HeaderViewHolder(view: View) : BaseViewHolder(view) {

	private val binding by lazy { PlainTextBinding.bind(itemView) }

	fun bindHeader(header: HistoryItem.HeaderItem) {
		binding.root.text = header.title
	}
}
