/*
 * Adds a long-press action to the shared content row, on top of the favorite-click handling the
 * ContentViewHolder base class already wires up. The long press is converted into the row's
 * current adapter position and handed to the long-click callback.
 */
package com.torrodex.coach.articles.contentpreview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.content5.ContentViewHolder
import com.geonaute.geonaute.R

class ContentPreviewViewHolder(parentView: ViewGroup,
                               onFavoriteClickedListener: (index: Int) -> Unit,
                               private val favoriteLongClickListener: (index: Int) -> Unit)
    : ContentViewHolder(R.layout.item_content_preview.inflateLayout(parentView),
        onFavoriteClickedListener) {

    override fun onContentBound() {
        // This runs from the base class's binding step, so the long-click listener is reinstalled
        // on the row's root each time content is bound.
        binding.root.setOnLongClickListener(::handleLongClick)
    }

    private fun handleLongClick(view: View): Boolean {
        val position = bindingAdapterPosition
        // NO_POSITION means the holder is no longer tied to an adapter item, for example while it
        // is being removed, so the callback is skipped.
        if (position != RecyclerView.NO_POSITION) {
            favoriteLongClickListener.invoke(position)
        }
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // regular click when it is released.
        return true
    }
}
