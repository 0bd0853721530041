package com.torrodex.coach.linkdata.response.program.v2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Parsed JSON from server.
 */
data class ProgramsResponse(
    @param:JsonProperty("format") val format: String,
    @param:JsonProperty("programs") val linkdataProgramPlans: List<LinkdataProgramPlan>
)
