/*
 * Maps domain review stats to the presentation overview, converting the average rating to Float.
 */
package com.torrodex.coach.presentation.main.base.review

import com.torrodex.coach.domain.entities.review.DCReviewStats

val DCReviewStats.overview: ReviewOverviewDto
    get() = ReviewOverviewDto(averageRating.toFloat(), reviewsCount)
