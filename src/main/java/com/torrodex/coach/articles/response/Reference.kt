/*
 * Binds one reference entry from JSON, reading the ref key into referenceValue.
 */
package com.torrodex.coach.articles.response

import com.fasterxml.jackson.annotation.JsonProperty

data class Reference(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("ref")
    val referenceValue: String,
    @JsonProperty("label")
    val label: String,
    @JsonProperty("isMasterRef")
    val isMasterRef: Boolean
)
