package com.torrodex.coach.articles.review3

import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.articles.reviews2.ReviewStats

object ReviewStatsMapper {
    /**
     * Arguments are positional, with the average first and the count second.
     */
    fun toReviewStats(reviewStats: ReviewStatistic) =
        ReviewStats(reviewStats.reviewsAvg, reviewStats.reviewsCount)
}
