/*
 * Maps each carousel item kind to a view type, a view holder built from its own layout, and a bind
 * call, and computes card sizes from the screen width. getViewType, createViewHolder and bind must
 * agree pairwise, because bind casts the holder to the class that createViewHolder builds for the
 * matching type. Each when is an expression with no else branch, so adding an item subtype or view
 * type fails to compile until every lookup gets a branch.
 */
package com.torrodex.coach.articles.carousel

import android.content.Context
import android.view.ViewGroup
import com.torrodex.coach.articles.carousel2.ActivityCarouselItem
import com.torrodex.coach.articles.carousel2.CarouselItem
import com.torrodex.coach.articles.carousel2.DiscoverCarouselItem
import com.torrodex.coach.articles.carousel2.GoalCarouselItem
import com.torrodex.coach.articles.carousel2.ProgramUnderwayCarouselItem
import com.torrodex.coach.articles.carousel2.ResourceCarouselItem
import com.torrodex.coach.articles.carousel2.SeeAllItem
import com.torrodex.coach.articles.carousel3.ArticleCardViewHolder
import com.torrodex.coach.articles.carousel3.BaseCarouselViewHolder
import com.torrodex.coach.articles.carousel3.ImageTextViewHolder
import com.torrodex.coach.articles.carousel3.ImageUrlViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.ProgramViewHolder
import com.torrodex.coach.articles.carousel3.ReviewCardViewHolder
import com.torrodex.coach.articles.carousel3.TitleImageViewHolder
import com.torrodex.coach.articles.extensions.inflateLayout
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.torrodex.coach.articles.carouseladapter.CarouselViewType
import com.geonaute.geonaute.R

object CarouselItems {

    @JvmStatic
    private fun calculateItemSize(context: Context): Pair<Int, Int> {
        // The margin is taken off both sides of the screen, so the card spans the width between
        // them.
        val margin = context.resources.getDimensionPixelSize(R.dimen.ggl_margin)
        val width = ScreenMetrics.screenWidth - 2 * margin
        // Integer arithmetic truncates: with a 1080 px screen and a 40 px margin, width is 1000
        // and height is 15000 / 26 = 576.
        val height = width * 15 / 26
        return width to height
    }

    // Item size, scaled down unless a single item is shown.
    fun getItemSize(singleItem: Boolean, context: Context): Pair<Int, Int> {
        val (w, h) = calculateItemSize(context)
        // Non-single items divide each dimension by 1.28 and truncate, so 1000 x 576 becomes 781 x
        // 450; single items keep the full 1000 x 576.
        return (if (singleItem) w else w.div(1.28f).toInt()) to (if (singleItem) h else h.div(1.28f).toInt())
    }

    /**
     * The cast is chosen by the item's type, not the holder's, so a holder created for a different
     * view type throws ClassCastException here. singleColumn is passed through unchanged to every
     * holder.
     */
    @Suppress("UNCHECKED_CAST")
    fun bind(holder: BaseCarouselViewHolder<out CarouselItem>, item: CarouselItem, singleColumn: Boolean) =
        when (item) {
            is ResourceCarouselItem -> (holder as ReviewCardViewHolder).bind(item, singleColumn)
            is ProgramUnderwayCarouselItem -> (holder as ProgramViewHolder).bind(item, singleColumn)
            is DiscoverCarouselItem -> (holder as ImageTextViewHolder).bind(item, singleColumn)
            is GoalCarouselItem -> (holder as ImageUrlViewHolder).bind(item, singleColumn)
            is ActivityCarouselItem -> (holder as ArticleCardViewHolder).bind(item, singleColumn)
            is SeeAllItem -> (holder as TitleImageViewHolder).bind(item, singleColumn)
        }

    /**
     * Each item subtype maps to exactly one view type, and createViewHolder must build the holder
     * class that bind expects for that same type.
     */
    fun getViewType(item: CarouselItem): CarouselViewType = when (item) {
        is ResourceCarouselItem -> CarouselViewType.TYPE_RESOURCE
        is ProgramUnderwayCarouselItem -> CarouselViewType.TYPE_PROGRAM
        is DiscoverCarouselItem -> CarouselViewType.TYPE_DISCOVER
        is GoalCarouselItem -> CarouselViewType.TYPE_GOAL
        is ActivityCarouselItem -> CarouselViewType.TYPE_ACTIVITY
        is SeeAllItem -> CarouselViewType.TYPE_SEE_ALL
    }

    /**
     * Every branch inflates a distinct layout into parent and passes the same listener, so click
     * handling is shared across all holder kinds.
     */
    fun createViewHolder(viewType: CarouselViewType,
                         parent: ViewGroup,
                         listener: (CarouselItem, Int) -> Unit): BaseCarouselViewHolder<out CarouselItem> = when (viewType) {
        CarouselViewType.TYPE_RESOURCE -> ReviewCardViewHolder(inflateLayout(R.layout.item_carousel_resource_preview, parent), listener)
        CarouselViewType.TYPE_PROGRAM -> ProgramViewHolder(inflateLayout(R.layout.item_carousel_program_preview, parent), listener)
        CarouselViewType.TYPE_DISCOVER -> ImageTextViewHolder(inflateLayout(R.layout.item_carousel_discover_preview, parent), listener)
        CarouselViewType.TYPE_GOAL -> ImageUrlViewHolder(inflateLayout(R.layout.item_carousel_goal_preview, parent), listener)
        CarouselViewType.TYPE_ACTIVITY -> ArticleCardViewHolder(inflateLayout(R.layout.item_carousel_activity_preview, parent), listener)
        CarouselViewType.TYPE_SEE_ALL -> TitleImageViewHolder(inflateLayout(R.layout.item_carousel_see_all, parent), listener)
    }
}
