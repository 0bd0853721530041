/*
 * Wraps the ADVICE array of coach messages, which is empty by default.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class CoachMessageContainer(
    @JsonProperty("ADVICE") val coachMessages: List<CoachMessage> = mutableListOf()
)
