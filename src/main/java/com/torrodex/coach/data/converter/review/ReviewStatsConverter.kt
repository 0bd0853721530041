/*
 * Copies a ReviewStatistic into the domain DCReviewStats, passing resource unchanged and taking
 * the average from getReviewsAvg and the count from reviewsCount.
 */
package com.torrodex.coach.data.converter.review

import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.domain.entities.review.DCReviewStats

object ReviewStatsConverter {

    fun convert(reviewStats: ReviewStatistic): DCReviewStats {
        return DCReviewStats(
                resource = reviewStats.resource,
                avg = reviewStats.getReviewsAvg,
                count = reviewStats.reviewsCount
        )
    }
}
