/*
 * Carousel entry whose title, description and image are Int values.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

data class DiscoverCarouselItem(
    val title: Int,
    val description: Int,
    val imageRes: Int,
    override val source: Any
) : CarouselItem(source)
