/*
 * Adapts a list of FavoritePreview items into content preview rows, binding each row from the
 * item's contentPreview and reporting taps and long presses back to the caller as the
 * FavoritePreview at the tapped row.
 */
package com.torrodex.coach.articles.contentpreview

import android.view.ViewGroup
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.articles.mvp.BaseDiffAdapter

class ContentPreviewAdapter(private val clickListener: (FavoritePreview) -> Unit,
                            private val longClickListener: (FavoritePreview) -> Unit)
    : BaseDiffAdapter<FavoritePreview, ContentPreviewViewHolder>(false) {

    override fun onBindViewHolder(holder: ContentPreviewViewHolder, position: Int) {
        val favoritePreview = items[position]
        holder.bind(favoritePreview.contentPreview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ContentPreviewViewHolder(parent,
                    { position -> clickListener(items[position]) },
                    { position -> longClickListener(items[position]) })
}
