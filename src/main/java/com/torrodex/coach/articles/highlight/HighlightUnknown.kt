/*
 * Keeps rawType and rawId private, and passes rawId up as the highlight's inherited id.
 */
package com.torrodex.coach.articles.highlight

data class HighlightUnknown(
        override val brandId: Long,
        override val position: Long,
        override val language: String,
        private val rawType: String,
        private val rawId: String
) : Highlight(rawId, brandId, position, language) {
}
