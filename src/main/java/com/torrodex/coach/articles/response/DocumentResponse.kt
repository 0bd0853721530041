/*
 * Holds one page of a paged document search result as bound from JSON: paging counters, optional
 * links to the neighbouring pages, a version string and the page's documents in results.
 */
package com.torrodex.coach.articles.response

import com.torrodex.coach.articles.response.raw.Document
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The page field reads the uppercase key PAGE, while the other keys are lowercase snake case;
 * nextPage and previousPage are the only nullable fields.
 */
data class DocumentResponse(
        @JsonProperty("PAGE")
        val page: Int,
        @JsonProperty("results_per_page")
        val resultsPerPage: Int,
        @JsonProperty("results_size")
        val resultsSize: Int,
        @JsonProperty("total_results_size")
        val totalResultsSize: Int,
        @JsonProperty("total_pages")
        val totalPages: Int,
        @JsonProperty("next_page")
        val nextPage: String?,
        @JsonProperty("prev_page")
        val previousPage: String?,
        @JsonProperty("version")
        val version: String,
        @JsonProperty("results")
        val results: List<Document>
)
