/*
 * Bundles review statistics, review entries and optional paging into one response.
 */
package com.torrodex.coach.coaching.output.review

import com.torrodex.coach.coaching.output.Paging

data class ReviewResponseContainer (
    val statistics : List<ReviewStatistic>,
    val reviews: List<Review>,
    val paging : Paging? = null
)
