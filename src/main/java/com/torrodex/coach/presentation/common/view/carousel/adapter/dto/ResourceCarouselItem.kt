/*
 * Carousel entry for a resource card, holding title, image URL, optional sport id and rating
 * display data, and the wrapped source object.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

data class ResourceCarouselItem(
        val title: String,
        val imageUrl: String,
        val sportId: Int = -1,
        val rating: Float = 0F,
        val reviewNumber: Int = 0,
        val showRating: Boolean = true,
        override val source: Any
) : CarouselItem(source)
