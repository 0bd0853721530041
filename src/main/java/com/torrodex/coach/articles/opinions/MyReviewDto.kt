/*
 * Immutable snapshot of the user's own review; the defaults describe a denied, empty, unrated
 * review with no remote copy.
 */
package com.torrodex.coach.articles.opinions

import com.torrodex.coach.articles.reviews2.Review

data class MyReviewDto(
    val denied: Boolean = true,
    val preview: Boolean = false,
    val progress: Boolean = false,
    val message: String = "",
    val rating: Float = 0f,
    val remoteReview: Review? = null
)
