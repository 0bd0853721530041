/*
 * Holds one entry of a Mandrill API response, read from JSON by Jackson; the key status lands in
 * stats, and every field is nullable.
 */
package com.torrodex.coach.data.mandrill.sdk.model.response

import com.fasterxml.jackson.annotation.JsonProperty

data class MandrillResponse(@JsonProperty("email") val email: String?,
                            @JsonProperty("status") val stats: String?,
                            @JsonProperty("reject_reason") val rejectReason: String?,
                            @JsonProperty("_id") val id: String?)
