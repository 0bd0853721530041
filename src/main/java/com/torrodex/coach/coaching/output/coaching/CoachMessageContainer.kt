/*
 * Holds coach messages under JSON key ADVICE, starting as an empty mutable list.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class CoachMessageContainer(
    @JsonProperty("ADVICE")
    val coachMessages: MutableList<CoachMessage> = mutableListOf()
)
