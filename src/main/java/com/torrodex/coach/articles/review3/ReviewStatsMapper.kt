/*
 * Copies a review statistic's average and count into the domain DCReviewStats model.
 */
package com.torrodex.coach.articles.review3

import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.domain.entities.review.DCReviewStats
object ReviewStatsMapper {
    fun toReviewStats(reviewStats: ReviewStatistic) =
        DCReviewStats(reviewStats.reviewsAvg, reviewStats.reviewsCount)
}
