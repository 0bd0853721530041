/*
 * Pairs a tag, read from the JSON field "tag" into title, with its count.
 */
package com.torrodex.coach.sportstrackingdata.entities.user

import com.fasterxml.jackson.annotation.JsonProperty

data class StdTag(
    @JsonProperty("tag")
    val title: String,
    @JsonProperty("count")
    val count: Int
)
