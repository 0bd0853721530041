/*
 * Maps each carousel item kind to a view type, to a holder inflated from that kind's layout, and
 * to a bind call, and sizes carousel cards from the screen width. The three mappings must agree,
 * because bind casts the holder to the class that holderFrom creates for the same item kind. Card
 * size is the screen width less a margin on each side, at a 26:15 width-to-height ratio, and
 * shrinks by a fixed factor unless the card is the only one.
 */
package com.torrodex.coach.presentation.common.view.carousel

import android.content.Context
import android.view.ViewGroup

import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.articles.carouseladapter.CarouselViewType
import com.torrodex.coach.articles.carouseladapter.CarouselViewType.TYPE_ACTIVITY
import com.torrodex.coach.articles.carouseladapter.CarouselViewType.TYPE_DISCOVER
import com.torrodex.coach.articles.carouseladapter.CarouselViewType.TYPE_GOAL
import com.torrodex.coach.articles.carouseladapter.CarouselViewType.TYPE_PROGRAM
import com.torrodex.coach.articles.carouseladapter.CarouselViewType.TYPE_RESOURCE
import com.torrodex.coach.articles.carouseladapter.CarouselViewType.TYPE_SEE_ALL
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ActivityCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.DiscoverCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.GoalCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ProgramUnderwayCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.ActivityViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.CarouselItemViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.DiscoverViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.GoalViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.ProgramViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.ResourceViewHolder
import com.torrodex.coach.presentation.common.view.carousel.adapter.vh.SeeAllViewHolder
import com.torrodex.coach.presentation.extensions.inflate

import kotlin.jvm.JvmStatic

object CarouselViewHolderHelper {

    /**
     * Width and height parts of the 26:15 card ratio, shared by specs and DIMENSION_RATION.
     */
    private const val WIDTH_RATIO_PARTS = 26
    private const val HEIGHT_RATION_PARTS = 15
    /**
     * Divisor for cards that are not shown alone: 8 / 6.25 = 1.28, so such a card is about 78% of
     * the full size.
     */
    const val MULTIPLE_FACTOR = 8f / 6.25f
    /**
     * Evaluates to "H,26:15", the same ratio as specs, written as a dimension-ratio string in
     * which the height follows from the width.
     */
    const val DIMENSION_RATION = "H,$WIDTH_RATIO_PARTS:$HEIGHT_RATION_PARTS"

    @JvmStatic
    private fun specs(context: Context): Pair<Int, Int> {
        val margin = context.resources.getDimensionPixelSize(R.dimen.ggl_margin)
        val width = DecathlonGuideline.screenWidth - margin * 2
        val height = (width * HEIGHT_RATION_PARTS) / WIDTH_RATIO_PARTS
        return width to height
    }


    /**
     * Casts the holder to the class that holderFrom creates for the item's kind, so a holder made
     * for another kind throws ClassCastException. The single flag is passed through unchanged.
     */
    fun bind(holder: CarouselItemViewHolder<*>, item: CarouselItem, single: Boolean): Unit =
        when (item) {
            is ResourceCarouselItem ->
                (holder as ResourceViewHolder).bind(item, single)
            is ProgramUnderwayCarouselItem ->
                (holder as ProgramViewHolder).bind(item, single)
            is DiscoverCarouselItem ->
                (holder as DiscoverViewHolder).bind(item, single)
            is GoalCarouselItem ->
                (holder as GoalViewHolder).bind(item, single)
            is ActivityCarouselItem ->
                (holder as ActivityViewHolder).bind(item, single)
            is SeeAllItem ->
                (holder as SeeAllViewHolder).bind(item, single)
        }

    /**
     * Gives one view type per item kind, and holderFrom(viewType) must keep the same pairing.
     */
    fun typeOf(item: CarouselItem): CarouselViewType = when (item) {
        is ResourceCarouselItem -> TYPE_RESOURCE
        is ProgramUnderwayCarouselItem -> TYPE_PROGRAM
        is DiscoverCarouselItem -> TYPE_DISCOVER
        is GoalCarouselItem -> TYPE_GOAL
        is ActivityCarouselItem -> TYPE_ACTIVITY
        is SeeAllItem -> TYPE_SEE_ALL
    }

    /**
     * Creates a holder for a given item by first resolving its view type.
     */
    fun holderFrom(item: CarouselItem, parent: ViewGroup, listener: (CarouselItem) -> Unit): CarouselItemViewHolder<*> =
        holderFrom(typeOf(item), parent, listener)

    /**
     * Inflates the layout for the view type into parent and wraps it in the matching holder, which
     * receives the listener.
     */
    fun holderFrom(viewType: CarouselViewType, parent: ViewGroup, listener: (CarouselItem) -> Unit): CarouselItemViewHolder<*> =
        when (viewType) {
            TYPE_RESOURCE -> ResourceViewHolder(R.layout.item_carousel_resource_preview.inflate(parent), listener)
            TYPE_PROGRAM -> ProgramViewHolder(R.layout.item_carousel_program_preview.inflate(parent), listener)
            TYPE_DISCOVER -> DiscoverViewHolder(R.layout.item_carousel_discover_preview.inflate(parent), listener)
            TYPE_GOAL -> GoalViewHolder(R.layout.item_carousel_goal_preview.inflate(parent), listener)
            TYPE_ACTIVITY -> ActivityViewHolder(R.layout.item_carousel_activity_preview.inflate(parent), listener)
            TYPE_SEE_ALL -> SeeAllViewHolder(R.layout.item_carousel_see_all.inflate(parent), listener)
        }

    /**
     * Returns the full-size dimensions for a single item. Otherwise it divides each dimension by
     * 1.28 and truncates, so 1016 x 586 becomes 793 x 457. The size is recomputed from resources
     * on every call.
     */
    fun cardWidthHeight(singleItem: Boolean, context: Context): Pair<Int, Int> {
        val specs = CarouselViewHolderHelper.specs(context)
        val width = with(specs) { if (singleItem) first else (first / MULTIPLE_FACTOR).toInt() }
        val height = with(specs) { if (singleItem) second else (second / MULTIPLE_FACTOR).toInt() }
        return width to height
    }

}
