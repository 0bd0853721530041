/*
 * Pairs a carousel section type with its carousel state, so the view holder can render both
 * together.
 */
package com.torrodex.coach.presentation.main.home.adapter.item

import com.torrodex.coach.presentation.common.view.carousel.CarouselState

data class HomeCarousel(
        override val type: SectionCarouselType,
        val state: CarouselState,
) : HomeItem(type) {

    val supportSingleMode = true

    /**
     * A null content counts as not empty, so this is true only once loaded content turns out to be
     * empty.
     */
    val isEmpty: Boolean
        get() = state.content?.isEmpty() == true
}
