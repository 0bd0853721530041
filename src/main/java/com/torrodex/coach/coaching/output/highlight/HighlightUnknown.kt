/*
 * Fallback variant that keeps the raw type and id; because it overrides no flag, isUnknown is
 * true.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightUnknown(
    override val brandId: Long,
    override val position: Long,
    override val language: String,
    val rawType: String,
    val rawId: String
) : Highlight(brandId, position, language)
