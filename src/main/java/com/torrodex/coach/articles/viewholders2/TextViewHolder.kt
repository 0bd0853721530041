/*
 * Puts an item's boldDescription into the session description text view, creating the view binding
 * lazily on the first bind.
 */
package com.torrodex.coach.articles.viewholders2

import android.view.View
import com.torrodex.coach.articles.bindings.ProgramSessionDescriptionBinding
import com.torrodex.coach.articles.viewitems.GeneralViewItem

class TextViewHolder(view: View) : BaseViewHolder<GeneralViewItem>(view) {

    private val binding by lazy { ProgramSessionDescriptionBinding.bind(itemView) }

    fun bind(item: GeneralViewItem) = with(binding) {
        programSessionDescription.setText(item.boldDescription)
    }
}
