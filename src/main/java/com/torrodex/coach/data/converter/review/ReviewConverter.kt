/*
 * Maps the two review shapes from the coaching output layer into the domain DCReview. Both
 * overloads put the token into resource and build createAt from updateDate; they differ only in
 * which author and answer data each source carries.
 */
package com.torrodex.coach.data.converter.review

import com.torrodex.coach.coaching.output.review.Review
import com.torrodex.coach.coaching.output.review.UpdatedReview
import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.domain.entities.review.DCReviewAnswer
import com.torrodex.coach.domain.entities.review.DCReviewAuthor
import org.joda.time.DateTime

object ReviewConverter {

    /**
     * A plain Review has no email, so the author's email argument is null, and an answer is built
     * only when the source has one; otherwise it stays null.
     */
    fun convert(review: Review): DCReview {
        return DCReview(
                resource = review.token,
                author = DCReviewAuthor(review.firstName, review.lastName, null),
                createAt = DateTime(review.updateDate),
                mark = review.mark,
                comment = review.comment,
                answer = review.answer?.let {
                    DCReviewAnswer(
                            comment = it.comment,
                            firstName = it.firstName,
                            lastName = it.lastName
                    )
                }
        )
    }

    /**
     * An UpdatedReview supplies the author's email but no reply, so answer is always null here.
     */
    fun convert(review: UpdatedReview): DCReview {
        return DCReview(
                resource = review.token,
                author = DCReviewAuthor(
                        firstName = review.firstName,
                        lastName = review.lastName,
                        email = review.email
                ),
                createAt = DateTime(review.updateDate),
                mark = review.mark,
                comment = review.comment,
                answer = null
        )
    }

}
