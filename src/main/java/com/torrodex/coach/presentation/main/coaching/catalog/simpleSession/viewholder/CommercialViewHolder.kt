/*
 * Loads the commercial item's image URL into the row's image view through Glide, using the
 * project's loadWithCache helper.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionImageBinding
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionCommercialItem

class CommercialViewHolder(view: View) : SimpleSessionViewHolder<SimpleSessionCommercialItem>(view) {
    private val binding by lazy { ItemSimpleSessionImageBinding.bind(itemView) }

    override fun bind(item: SimpleSessionCommercialItem) {
        with(binding) {
            GlideApp.with(image).run {
                // Cleared first so a recycled row never shows the previous item's image.
                clear(image)
                // run returns loadWithCache's result. When it is null, the safe call skips into,
                // and the cleared image stays empty.
                loadWithCache(item.url)
            }?.into(image)
        }
    }
}
