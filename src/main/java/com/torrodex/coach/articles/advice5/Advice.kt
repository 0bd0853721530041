/*
 * Holds one advice entry read by Jackson from the RESSOURCE and ARTICLES keys, and exposes its
 * articles and a resource name.
 */
package com.torrodex.coach.articles.advice5

import com.torrodex.coach.articles.article.ArticlesContainer
import com.torrodex.coach.articles.article.Article2
import com.torrodex.coach.articles.resource.ResourceKeys
import com.fasterxml.jackson.annotation.JsonProperty

public data class Advice(
    @JsonProperty("RESSOURCE")
    @field:JsonProperty("RESSOURCE")
    private val _resourceId: String,
    @JsonProperty("ARTICLES")
    @field:JsonProperty("ARTICLES")
    private val articlesContainer: ArticlesContainer = ArticlesContainer()
) {
    fun getArticles(): List<Article2> =
        articlesContainer.articles

    /**
     * Computed on each call from the stored id through ResourceKeys.stripPrefix, so the raw id
     * never leaves the class.
     */
    fun getResourceName(): String =
        ResourceKeys.stripPrefix(_resourceId)
}
