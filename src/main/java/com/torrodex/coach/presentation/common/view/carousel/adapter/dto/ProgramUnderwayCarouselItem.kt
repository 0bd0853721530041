/*
 * Carousel entry for a program in progress, showing the date of its next session.
 */
package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

import org.joda.time.LocalDate

data class ProgramUnderwayCarouselItem(
    val title: String,
    val imageUrl: String,
    val sportId: Int = -1,
    val nextSession: LocalDate,
    override val source: Any
) : CarouselItem(source)
