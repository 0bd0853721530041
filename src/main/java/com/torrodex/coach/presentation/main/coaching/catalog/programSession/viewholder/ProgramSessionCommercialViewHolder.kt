/*
 * Binds an image-only row by loading the item's url into the image view through Glide with the
 * shared cache helper.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionImageBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionCommercialItem

internal class ProgramSessionCommercialViewHolder(view: View) : ProgramSessionViewHolder<ProgramSessionCommercialItem>(view) {
    private val binding by lazy {
        ItemSimpleSessionImageBinding.bind(itemView)
    }

    override fun bind(item: ProgramSessionCommercialItem) {
        with(binding) {
            GlideApp.with(image).run {
                // Clearing first cancels any request left from an earlier bind of this recycled
                // view. If loadWithCache returns null, nothing is loaded into the image.
                clear(image)
                loadWithCache(item.url)
            }?.into(image)
        }
    }
}
