/*
 * Jackson reads the sports key as a list of Int values.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class SupportedSportsEntry(
    @JsonProperty("sports")
    val sports: List<Int>
)
