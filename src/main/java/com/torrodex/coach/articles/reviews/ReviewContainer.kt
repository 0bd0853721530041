/*
 * Wraps the Review list read from the REVIEW key, defaulting to an empty list.
 */
package com.torrodex.coach.articles.reviews

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewContainer(
    @JsonProperty("REVIEW") val reviews: List<Review> = ArrayList()
)
