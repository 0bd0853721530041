/*
 * Phase is a data class whose properties each bind to an upper-case JSON key through Jackson.
 * PhasesContainer orders phases by position, not by the id read from INDEX. A missing TARGET_ZONE
 * yields an UNKNOWN zone with two 0.0f values.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class Phase constructor(
        @param:JsonProperty("INDEX") @field:JsonProperty("INDEX") val id: Int,
        @param:JsonProperty("POSITION") @field:JsonProperty("POSITION") val position: Int,
        @param:JsonProperty("DESCRIPTION") @field:JsonProperty("DESCRIPTION") val description: String,
        @param:JsonProperty("MILESTONE") @field:JsonProperty("MILESTONE") val milestone: Int,
        @param:JsonProperty("LENGTH") @field:JsonProperty("LENGTH") val length: Int,
        @param:JsonProperty("TARGET_ZONE") @field:JsonProperty("TARGET_ZONE") val targetZone: TargetZone = TargetZone(DataType.UNKNOWN, 0.0f, 0.0f)
)
