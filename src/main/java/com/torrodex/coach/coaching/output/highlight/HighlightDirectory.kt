/*
 * Highlight variant that refers to a goal by goalId, yet reports itself through isDirectory.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightDirectory(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val goalId: String
) : Highlight(brandId, position, language) {
    override val isDirectory: Boolean
        get() = true
}
