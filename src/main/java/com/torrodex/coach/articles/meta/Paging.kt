/*
 * Paging counts that Jackson binds to the upper-case keys PAGES, LIMIT and TOTAL.
 */
package com.torrodex.coach.articles.meta

import com.fasterxml.jackson.annotation.JsonProperty

data class Paging(
    @JsonProperty("PAGES") @field:JsonProperty("PAGES") val pages: Int,
    @JsonProperty("LIMIT") @field:JsonProperty("LIMIT") val limit: Int,
    @JsonProperty("TOTAL") @field:JsonProperty("TOTAL") val total: Int
)
