/*
 * Variant keyed by sessionId that sets isProgram, so flag checks treat it like HighlightProgram.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightSimpleSession(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val sessionId: String
) : Highlight(brandId, position, language) {
    override val isProgram: Boolean
        get() = true
}
