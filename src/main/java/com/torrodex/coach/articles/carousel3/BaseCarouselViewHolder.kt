/*
 * Shared base for the carousel view holders. Each subclass calls sizeBackground at the start of
 * bind to size the item view for a single-item or multi-item carousel. They call getPlaceholderId
 * to resolve a sport's placeholder image. Sizing comes from CarouselViewHolderHelper, while the
 * background keeps its proportions through a ConstraintLayout ratio.
 */
package com.torrodex.coach.articles.carousel3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.common.view.carousel.CarouselViewHolderHelper
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.common.SportRepositoryImpl
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R

abstract class BaseCarouselViewHolder<T : CarouselItem>(private val view: View) : RecyclerView.ViewHolder(view) {

    private val log by lazyLogger()
    private val margin = view.context.resources.getDimensionPixelSize(R.dimen.ggl_margin)

    private fun measureImage(singleItem: Boolean): Pair<Int, Int> {
        return CarouselViewHolderHelper.getItemSize(singleItem = singleItem, view.context)
    }

    /**
     * Sport ids of zero or below map to 0 without a repository lookup; any positive id uses that
     * sport's placeholder.
     */
    fun getPlaceholderId(sportId: Int): Int {
        return if (sportId <=0 ) 0 else SportRepositoryImpl.getSportData(sportId).placeholder
    }

    fun sizeBackground(background: View, singleItem: Boolean) {
        // The helper's Pair is read as height first, then width.
        val (height, width) = measureImage(singleItem)
        // Extra height while rendered in the layout editor
        val paddingHeight = if (view.isInEditMode) 300 else 0
        // Only the item view gets the measured size. The background's height follows from its
        // width through the ratio below, for example 260 px wide gives 150 px high.
        view.setLayoutSize(width, height + paddingHeight)
        (background.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,26:15"
    }

}
