/*
 * Combines review STATISTICS with a REVIEWS container; both default to empty values when not
 * passed to the constructor.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.review.Review
import com.torrodex.coach.coaching.output.review.ReviewContainer
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class ReviewsResponse(
    @JsonProperty("STATISTICS")
    val statistics: List<ReviewStatistic> = ArrayList(),
    @JsonProperty("REVIEWS")
    private var reviewContainer: ReviewContainer = ReviewContainer()
): CoachingResponse() {
    /**
     * Hands back the container's reviews as they stand: the list and each entry may be null.
     */
    fun getReviews(): List<Review?>? {
        return reviewContainer.reviews
    }
}
