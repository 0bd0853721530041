/*
 * Binds a general row of the simple session: a bold description and a plain description, each
 * copied into its own text view.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionGeneralBinding
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.GeneralViewItem

class GeneralViewHolder(view: View) : SimpleSessionViewHolder<GeneralViewItem>(view) {
    private val binding by lazy { ItemSimpleSessionGeneralBinding.bind(itemView) }

    override fun bind(item: GeneralViewItem) {
        binding.simpleSessionBoldDescription.text = item.boldDescription
        binding.simpleSessionDescription.text = item.description
    }
}
