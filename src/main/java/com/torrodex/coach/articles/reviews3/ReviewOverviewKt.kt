package com.torrodex.coach.articles.reviews3

import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto

import com.torrodex.coach.domain.entities.review.DCReviewStats
/**
 * Builds a [ReviewOverviewDto] from the average rating and the reviews count.
 */
fun DCReviewStats.overview(): ReviewOverviewDto {
	// Converted to Float because ReviewOverviewDto stores the rating as a Float.
	val (rating,reviewCount) = this.averageRating.toFloat() to this.reviewsCount
	return ReviewOverviewDto(rating,reviewCount)
}
