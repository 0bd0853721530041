/*
 * Immutable snapshot of the review screen state; the defaults mean denied, empty, not in preview,
 * with no remote review.
 */
package com.torrodex.coach.presentation.main.opinions.details

import com.torrodex.coach.domain.entities.review.DCReview

data class MyReviewDto(
    val denied: Boolean = true,
    val preview: Boolean = false,
    val progress: Boolean = false,
    val message: String = "",
    val rating: Float = 0f,
    val remoteReview: DCReview? = null
)
