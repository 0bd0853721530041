/*
 * Binds the general row of a program session by putting the item's bold description into its text
 * view.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemProgramSessionGeneralBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.GeneralViewItem

internal class GeneralViewHolder(
    view: View
) : ProgramSessionViewHolder<GeneralViewItem>(view) {
    /**
     * The binding is created from itemView on first use and reused on every later bind.
     */
    private val binding by lazy {
        ItemProgramSessionGeneralBinding.bind(itemView)
    }

    override fun bind(item: GeneralViewItem) {
        binding.programSessionDescription.text = item.boldDescription
    }
}
