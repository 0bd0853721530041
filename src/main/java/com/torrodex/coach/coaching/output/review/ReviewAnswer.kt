/*
 * Holds a reply to a review, with its author's names and text, bound from upper-case JSON keys.
 */
package com.torrodex.coach.coaching.output.review

import com.fasterxml.jackson.annotation.JsonProperty

data class ReviewAnswer(@JsonProperty("FIRSTNAME") val firstName: String,
                        @JsonProperty("LASTNAME") val lastName: String,
                        @JsonProperty("COMMENT") val comment: String)
