/*
 * Visibility and preview-mode flags together with the values to display.
 */
package com.torrodex.coach.articles.values

data class ValuesViewState(
    val isVisible: Boolean,
    val isPreviewMode: Boolean,
    val displayValues: DisplayValues,
)
