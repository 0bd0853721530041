/*
 * Wraps the JSON ARTICLE array as a mutable list, empty by default.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class ArticleContainer
(
		@JsonProperty("ARTICLE") val articles: MutableList<Article> = mutableListOf()
)
