/*
 * Carousel entry for a "see all" card; the source defaults to a new plain Any.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

data class SeeAllItem(
        val title: String,
        val backgroundId: Int = 0,
        override val source: Any = Any()
) : CarouselItem(source)
