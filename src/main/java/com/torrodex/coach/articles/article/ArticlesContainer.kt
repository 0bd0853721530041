/*
 * Wraps the article list found under the ARTICLE key, defaulting to an empty list.
 */
package com.torrodex.coach.articles.article

import com.fasterxml.jackson.annotation.JsonProperty

data class ArticlesContainer(
    @JsonProperty("ARTICLE")
    val articles: List<Article2> = emptyList()
)
