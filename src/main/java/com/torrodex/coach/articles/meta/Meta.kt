/*
 * Response metadata that Jackson binds to upper-case JSON keys on both the constructor and the
 * field; paging may be null.
 */
package com.torrodex.coach.articles.meta

import com.fasterxml.jackson.annotation.JsonProperty

data class Meta(
    @JsonProperty("STATUSCODE") @field:JsonProperty("STATUSCODE") val statusCode: Int,
    @JsonProperty("MESSAGE") @field:JsonProperty("MESSAGE") val message: String,
    @JsonProperty("PAGING") @field:JsonProperty("PAGING") val paging: Paging?
)
