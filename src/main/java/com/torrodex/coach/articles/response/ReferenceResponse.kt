/*
 * Wraps the JSON refs array as a list of Reference entries.
 */
package com.torrodex.coach.articles.response

import com.fasterxml.jackson.annotation.JsonProperty

data class ReferenceResponse(
        @JsonProperty("refs") val refs: List<Reference>
)
