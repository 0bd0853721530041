/*
 * Carousel entry for an activity, dated by its session day.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

import org.joda.time.LocalDate

/**
 * The source defaults to a fresh plain object.
 */
data class ActivityCarouselItem(
    val title: String,
    val sessionDate: LocalDate,
    val imageUrl: String? = null,
    val sportId: Int = -1,
    override val source: Any = Any()
) : CarouselItem(source)
