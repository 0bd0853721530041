/*
 * Highlight variant that points at an article through articleId; only isArticle is true.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightArticle(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val articleId: String
) : Highlight(brandId, position, language) {
    /**
     * This keeps isUnknown false.
     */
    override val isArticle: Boolean
        get() = true
}
