/*
 * Wraps the reviews found under the JSON key REVIEW. The list is empty when built without
 * arguments.
 */
package com.torrodex.coach.coaching.output.review

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewContainer(@JsonProperty("REVIEW") val reviews: List<Review> = mutableListOf())
