/*
 * Review statistic for one resource, mapped from upper-case JSON keys.
 */
package com.torrodex.coach.coaching.output.review

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewStatistic(
    @JsonProperty("RESSOURCE") val resource : String,
    @JsonProperty("REVIEW_AVG") private val reviewsAvg: Int,
    @JsonProperty("REVIEWS_NB_TOTAL") val reviewsCount: Int,
) {
    /**
     * Average arrives as an integer scaled by 100, so 425 reads as 4.25.
     */
    val getReviewsAvg : Double
        get() = reviewsAvg / 100.0
}
