/*
 * One overlay value: a required identifier, with a data type Int and a default selection that may
 * both be null.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayValueEntry(
        @JsonProperty("identifier") val identifier: String,
        @JsonProperty("dataType") val dataType: Int?,
        @JsonProperty("defaultSelection") val defaultSelection: String?
)
