/*
 * Groups the returned reviews with optional paging; the statistics list is private to the class.
 */
package com.torrodex.coach.articles.reviews

import com.torrodex.coach.articles.meta.Paging

data class ReviewResponseContainer(
    private val statistics: List<ReviewStatistic>,
    val reviews: List<Review>,
    val paging: Paging?
)
