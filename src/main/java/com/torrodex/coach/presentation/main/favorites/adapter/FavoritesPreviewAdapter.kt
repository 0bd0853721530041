/*
 * Shows favorite previews in a RecyclerView, one opinion-resource row each. A row reports its
 * clicks by adapter position, and the adapter turns that position back into the favorite before
 * calling the matching listener.
 */
package com.torrodex.coach.presentation.main.favorites.adapter

import android.view.ViewGroup
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.extensions.inflateChild

/**
 * The favorites list; a row's click and long click hand its favorite on.
 */
class FavoritesPreviewAdapter(
    private val clickListener: (FavoritePreview) -> Unit,
    private val longClickListener: (FavoritePreview) -> Unit
) : BaseRecyclerAdapter<FavoritePreview, FavoritePreviewViewHolder>() {

    /**
     * The callbacks use getOrNull, so a click whose position is outside items, such as one left
     * over after the list shrank, is ignored instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoritePreviewViewHolder(
        parent.inflateChild(R.layout.item_opinion_resource, false),
        { position -> items.getOrNull(position)?.let(clickListener) },
        { position -> items.getOrNull(position)?.let(longClickListener) }
    )

    override fun onBindViewHolder(holder: FavoritePreviewViewHolder, position: Int) = holder.bind(getItem(position))
}
