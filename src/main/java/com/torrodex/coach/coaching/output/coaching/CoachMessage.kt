/*
 * Holds one coach message, where TYPE defaults to CoachMessageType.UNKNOWN and CONTENT to an empty
 * string.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class CoachMessage
(
		@JsonProperty("TYPE") val type: CoachMessageType = CoachMessageType.UNKNOWN,
		@JsonProperty("CONTENT") val message: String = ""
)
