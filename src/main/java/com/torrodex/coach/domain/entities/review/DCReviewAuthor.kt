package com.torrodex.coach.domain.entities.review

/**
 * Who wrote a review; the email is known only for the current user's own review.
 */
data class DCReviewAuthor(
        val firstName: String,
        val lastName: String,
        val email: String?
)
