/*
 * Holds statistics, META and reviews nested in a ReviewContainer; the container stays private and
 * the reviews property reads its list on each access.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.reviews.Review
import com.torrodex.coach.articles.reviews.ReviewContainer
import com.torrodex.coach.articles.reviews.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class ReviewsResponse(@JsonProperty("STATISTICS") val statistics: MutableList<ReviewStatistic> = ArrayList(),
                      @JsonProperty("REVIEWS") private val reviewContainer: ReviewContainer = ReviewContainer(),
                      @JsonProperty("META") private val _meta: Meta) : Response2(_meta) {
    override val meta: Meta
        get() = _meta

    /**
     * Computed getter, not a stored copy: each read goes to the container.
     */
    val reviews: List<Review>
        get() = reviewContainer.reviews
}
