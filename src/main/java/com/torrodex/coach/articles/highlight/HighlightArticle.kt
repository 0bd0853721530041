/*
 * Article highlight: articleId is passed up as the inherited id, and data-class equality covers
 * the four constructor properties.
 */
package com.torrodex.coach.articles.highlight

data class HighlightArticle(
        override val brandId: Long,
        override val position: Long,
        override val language: String,
        val articleId: String
) : Highlight(articleId, brandId, position, language) {

    @Suppress("UNUSED")
    private val active = true
}
