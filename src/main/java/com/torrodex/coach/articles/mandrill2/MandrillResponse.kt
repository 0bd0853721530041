/*
 * Holds one JSON result entry. reject_reason maps to rejectReason, and every field is nullable.
 */
package com.torrodex.coach.articles.mandrill2

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillResponse(
    @JsonProperty("email")
    val email: String?,
    @JsonProperty("stats")
    val stats: String?,
    @JsonProperty("reject_reason")
    val rejectReason: String?,
    @JsonProperty("id")
    val id: String?
)
