/*
 * Represents a highlight tied to a goal by its goal id, with isGoal always true.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightGoal(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val goalId: Long
) : Highlight(brandId, position, language) {
    override val isGoal: Boolean = true
}
