/*
 * Directory-flagged variant keyed by simpleGoalId; code that checks only isDirectory cannot tell
 * it from HighlightDirectory.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightSimpleDirectory(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val simpleGoalId: String
) : Highlight(brandId, position, language) {
    override val isDirectory: Boolean
        get() = true
}
