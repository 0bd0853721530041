/*
 * Bundles review statistics, a list of Advice entries and paging into one response value, where
 * paging may be null.
 */
package com.torrodex.coach.articles.advice5

import com.torrodex.coach.articles.meta.Paging
import com.torrodex.coach.coaching.output.review.ReviewStatistic

data class AdviceResponseContainer(
    val statistics: List<ReviewStatistic>,
    val advice: List<Advice>,
    val paging: Paging?
)
