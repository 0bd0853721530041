/*
 * Enabled and checked flags for one chip, keyed by the chip's tag.
 */
package com.torrodex.coach.articles.favorites2

data class FilterChipState(
    val enabled: Boolean,
    val checked: Boolean
)
