/*
 * Jackson-mapped reply attached to a Review, holding the responder's first name, last name and
 * comment text.
 */
package com.torrodex.coach.articles.reviews

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewAnswer(
    @JsonProperty("FIRSTNAME") val firstName: String,
    @JsonProperty("LASTNAME") val lastName: String,
    @JsonProperty("COMMENT") val comment: String
)
