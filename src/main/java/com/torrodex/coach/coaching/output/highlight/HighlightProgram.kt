/*
 * Highlight variant that points at a program through programId; setting isProgram makes isUnknown
 * false.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightProgram(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val programId: String
) : Highlight(brandId, position, language) {
    override val isProgram: Boolean
        get() = true
}
