/*
 * Converts coaching-output review records into the reviews2 Review model, turning the updatedAt
 * value into a Joda DateTime for the updated date.
 */
package com.torrodex.coach.articles.review3

import com.torrodex.coach.coaching.output.review.Review
import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.torrodex.coach.articles.reviews2.ReviewAuthor
import org.joda.time.DateTime

object ReviewMapper {

    /**
     * The author's email is always null here; an answer is mapped only when the source review has
     * one, otherwise it stays null.
     */
    fun toReview(review: Review) = com.torrodex.coach.articles.reviews2.Review(
        review.token,
        ReviewAuthor(review.firstName, review.lastName, null),
        DateTime(review.updatedAt),
        review.mark,
        review.comment,
        review.answer?.let {
            com.torrodex.coach.articles.reviews2.ReviewAnswer(
                it.comment,
                it.firstName,
                it.lastName
            )
        }
    )

    /**
     * Keeps the author's email, but the answer is always null.
     */
    fun toReviewFromSummary(review: UpdatedReview) = com.torrodex.coach.articles.reviews2.Review(
        review.token,
        ReviewAuthor(review.firstName, review.lastName, review.email),
        DateTime(review.updatedAt),
        review.mark,
        review.comment,
        null
    )
}
