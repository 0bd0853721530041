package com.torrodex.coach.articles.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.torrodex.coach.articles.response.raw.Document

/** One page of search results. */
data class SearchResponse(
    @JsonProperty("page") val page: Int,
    @JsonProperty("total_results_size") val totalCount: Int,
    @JsonProperty("total_pages") val totalPages: Int,
    @JsonProperty("results") val results: List<Document>
)
