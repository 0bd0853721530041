/*
 * Base view holder for carousel cards. Subclasses implement bind and call setupCardLayout to size
 * the card from CarouselViewHolderHelper, and getPlaceholder to pick a sport icon for the
 * background.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.vh

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiDcResources
import com.torrodex.coach.presentation.common.view.carousel.CarouselViewHolderHelper
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.extensions.applySize

/**
 * Contravariant in T, so a holder for a broader item type can be used where a holder for a
 * narrower one is expected.
 */
abstract class CarouselItemViewHolder<in T : CarouselItem> constructor(private val view: View) : RecyclerView.ViewHolder(view) {

    protected val log by lazyLogger()

    private val padding = view.context.resources.getDimensionPixelSize(R.dimen.ggl_margin)

    abstract fun bind(item: T, singleItem: Boolean)

    private fun calculateCardWidthHeight(singleItem: Boolean) =
            CarouselViewHolderHelper.cardWidthHeight(singleItem, view.context)

    fun setupCardLayout(background: View, singleItem: Boolean) {
        val (width, height) = calculateCardWidthHeight(singleItem)
        val adjustedWidth = width + if (view.isInEditMode) 300 else 0 // wider card in the layout editor preview
        view.applySize(height, adjustedWidth)
        (background.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With "H", the height follows the width at 26:15, so a background 260 px wide gets
            // 150 px tall.
            dimensionRatio = "H,26:15"
        }
    }

    /**
     * Sport ids of 0 or below, such as the ResourceCarouselItem default of -1, give 0; any other
     * id looks up that sport's icon.
     */
    fun getPlaceholder(sportId: Int): Int = if (sportId <= 0) 0 else UiDcResources.getSportData(sportId).icon
}
