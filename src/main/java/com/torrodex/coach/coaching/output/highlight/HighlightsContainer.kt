/*
 * Holds lists of highlights grouped in a map under string keys.
 */
package com.torrodex.coach.coaching.output.highlight

data class HighlightsContainer(
    val map: Map<String, List<Highlight>>
)
