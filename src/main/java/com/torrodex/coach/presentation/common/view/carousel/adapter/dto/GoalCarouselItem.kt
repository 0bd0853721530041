/*
 * Carousel entry for a preview that comes with a goal highlight.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

data class GoalCarouselItem(
    val title: String,
    val imageUrl: String,
    val sportId: Int = -1,
    override val source: Any
) : CarouselItem(source)
