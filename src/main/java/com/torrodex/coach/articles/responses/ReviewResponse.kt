/*
 * Single-review response whose REVIEW is nullable and defaults to null; the same shape as
 * OptionalReviewResponse under another class.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.fasterxml.jackson.annotation.JsonProperty

class ReviewResponse(
    @JsonProperty("REVIEW") val updatedReview: UpdatedReview? = null,
    @JsonProperty("META") private val _meta: Meta) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
