package com.torrodex.coach.coaching.output.highlight

sealed class Highlight(
    open val brandId: Long,
    open val position: Long,
    open val language: String
) {
    open val isDirectory: Boolean = false
    open val isProgram: Boolean = false
    open val isArticle: Boolean = false
    open val isGoal: Boolean = false

    /**
     * True only when a subclass overrides none of the four flags, as HighlightUnknown does.
     */
    val isUnknown get() = !isDirectory && !isProgram && !isArticle && !isGoal
}
