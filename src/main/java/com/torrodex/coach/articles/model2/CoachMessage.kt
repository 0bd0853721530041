/*
 * Holds one coach advice entry from JSON; type defaults to UNKNOWN and message to an empty string.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class CoachMessage(
    @JsonProperty("TYPE") val type: CoachMessageType = CoachMessageType.UNKNOWN,
    @JsonProperty("CONTENT") val message: String = ""
)
