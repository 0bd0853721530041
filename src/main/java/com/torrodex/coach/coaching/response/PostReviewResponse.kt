/*
 * Binds the REVIEW object of a response to updatedReview, which stays null when it is not
 * supplied.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.fasterxml.jackson.annotation.JsonProperty

class PostReviewResponse(
    @JsonProperty("REVIEW")
    var updatedReview: UpdatedReview? = null
): CoachingResponse()
