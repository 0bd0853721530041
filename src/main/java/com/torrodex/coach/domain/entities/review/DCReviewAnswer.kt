package com.torrodex.coach.domain.entities.review

/**
 * The brand's answer to a review.
 */
data class DCReviewAnswer(
        val comment: String,
        val firstName: String,
        val lastName: String
) {
    val text: String get() = comment
}
