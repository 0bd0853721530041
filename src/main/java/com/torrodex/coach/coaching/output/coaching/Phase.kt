/*
 * One phase read from JSON: index, position, description, milestone, length and target zone.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class Phase(
    @JsonProperty("INDEX")
    val id: Int,
    @JsonProperty("POSITION")
    val position: Int,
    @JsonProperty("DESCRIPTION")
    val description: String,
    @JsonProperty("MILESTONE")
    val milestone: Int,
    @JsonProperty("LENGTH")
    val length: Int,
    @JsonProperty("TARGET_ZONE")
    val targetZone: TargetZone = TargetZone(TargetZoneType.UNKNOWN,0f,0f)
)
