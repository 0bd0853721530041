/*
 * Mutable holder for an updated REVIEW object, null until Jackson sets it.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.fasterxml.jackson.annotation.JsonProperty

class ReviewUpdateResponse : CoachingResponse() {
    @JsonProperty("REVIEW")
    var updatedReview: UpdatedReview? = null
}
