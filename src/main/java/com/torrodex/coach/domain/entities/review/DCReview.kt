package com.torrodex.coach.domain.entities.review

import org.joda.time.DateTime

/**
 * A user's review (mark and comment) of a resource, with the brand's answer if there is one.
 * resource is the review's own token on the server.
 */
data class DCReview(
        val resource: String,
        val author: DCReviewAuthor,
        val createAt: DateTime,
        val mark: Int,
        val comment: String,
        val answer: DCReviewAnswer?
) {
    /**
     * The review's server token, used to update or delete it.
     */
    @JvmField
    val token: String = resource

    val date: DateTime get() = createAt
}
