/*
 * Carousel block that pairs a domain block type with its carousel state.
 */
package com.torrodex.coach.articles.mx

import com.torrodex.coach.presentation.common.view.carousel.CarouselState

data class HomeCarousel(
    override val type: HomeDomainItemType,
    val state: CarouselState
) : HomeTypedItem(type) {
    val isVisible = true
    /**
     * Null items count as not empty, so this is false then.
     */
    val hasNoItems get() = state.items?.isEmpty() == true
}
