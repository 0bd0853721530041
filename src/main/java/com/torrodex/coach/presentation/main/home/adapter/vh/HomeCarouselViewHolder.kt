/*
 * Renders a carousel section in the home list. The header gets the decoded title, description and
 * link, and the carousel view gets the loaded state. Item, link and reload taps are each forwarded
 * with the section's carousel type, so a single handler can tell the sections apart. positionState
 * exposes the carousel's scroll position so it can be saved and restored when views are recycled.
 */
package com.torrodex.coach.presentation.main.home.adapter.vh

import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItem
import com.torrodex.coach.presentation.databinding.ItemHomeBlockCarouselBinding
import com.torrodex.coach.presentation.main.home.adapter.item.HomeCarousel
import com.torrodex.coach.presentation.main.home.adapter.item.SectionCarouselType

class HomeCarouselViewHolder(
        view: View,
        private val itemClickListener: (source: SectionCarouselType, item: CarouselItem) -> Unit,
        private val linkClickListener: (source: SectionCarouselType) -> Unit,
        private val reloadClickListener: (source: SectionCarouselType) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemHomeBlockCarouselBinding.bind(view)

    fun bind(carousel: HomeCarousel) {
        with(binding) {
            val (title, description, link) = carousel.decode(itemHomeSection.context::getString)
            itemHomeSection.apply {
                this.title = title
                this.description = description
                this.link = link
                onLinkClickListener = { linkClickListener(carousel.type) }
            }

            itemHomeCarousel.apply {
                state = carousel.state
                enlargeSingle = carousel.supportSingleMode
                // The second callback argument is ignored; only the item and its section are
                // reported.
                onItemClickListener = { item, _ -> itemClickListener(carousel.type, item) }
                onReloadClickListener = { reloadClickListener(carousel.type) }
            }
        }
    }

    /**
     * Reads and writes go straight to the carousel view, so the value belongs to whichever
     * carousel is currently bound.
     */
    var positionState: Parcelable?
        get() = binding.itemHomeCarousel.carouselPositionState
        set(value) { binding.itemHomeCarousel.carouselPositionState = value }
}
