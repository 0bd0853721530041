/*
 * Binds a general text block: the bold description always, plus a plain description shown only
 * when non-empty.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.articles.bindings.SimpleSessionBinding2
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.GeneralViewItem

class TextViewHolder(view: View) : BaseViewHolder<GeneralViewItem>(view) {

    private val binding: SimpleSessionBinding2 by lazy {
        SimpleSessionBinding2.bind(itemView)
    }

    fun bindItem(item: GeneralViewItem) {
        with(binding) {
            // Assigned unconditionally, so an empty boldDescription clears the previous text and
            // this line does not change the view's visibility.
            simpleSessionBoldDescription.text = item.boldDescription
            // Description
            if(item.description.isNotEmpty()) {
                // Shown only for non-empty text. An empty description hides the view.
                setVisibleOrGone(simpleSessionDescription, true)
                simpleSessionDescription.text = item.description
            } else {
                // The hidden view keeps its old text, which is rewritten before it is shown again.
                setVisibleOrGone(simpleSessionDescription, false)
            }
        }
    }

}
