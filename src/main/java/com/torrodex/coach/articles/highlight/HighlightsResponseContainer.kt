/*
 * Bundles a list of highlights with a list of review statistics.
 */
package com.torrodex.coach.articles.highlight

import com.torrodex.coach.coaching.output.review.ReviewStatistic

data class HighlightsResponseContainer(
        val highlights: List<Highlight>,
        val statistics: List<ReviewStatistic>
)
