/*
 * Shows a single image loaded through Glide from the item's url, with the binding created lazily
 * on first bind.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.presentation.common.GlideApp
import com.torrodex.coach.presentation.common.loadWithCache
import com.torrodex.coach.presentation.databinding.ItemProgramViewImageBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramCommercialItem

class CommercialHolder(view: View) : ViewHolder(view) {

    private val binding by lazy {
        ItemProgramViewImageBinding.bind(view)
    }

    fun bind(item: ProgramCommercialItem): Unit = with(binding) {
        val glide = GlideApp.with(image)
        // Clearing the image first stops a recycled holder from showing the previous row's image
        // or finishing its old request.
        glide.clear(image)
        // When loadWithCache returns null, nothing is loaded and the view stays cleared.
        glide.loadWithCache(item.url)?.into(image)
    }
}
