/*
 * Bundles a Chroma value with an optional pair of strings.
 */
package com.torrodex.coach.presentation.common.chroma

data class ChromaArguments(
    val chroma: Chroma,
    val text: Pair<String, String>? = null
)
