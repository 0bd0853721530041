/*
 * Base holder for review rows: subclasses supply the comment and answer bindings, and bindReview
 * fills both from one DCReview. The comment part gets the author's formatted name, the date in a
 * pattern taken from resources, the numeric mark as a rating, and the comment text. The answer
 * part is shown only when the review has an answer.
 */
package com.torrodex.coach.presentation.main.opinions.details.adapter.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewAnswerBinding
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewCommentBinding
import com.torrodex.coach.presentation.extensions.changeVisibility
import org.slf4j.Logger

abstract class BaseReviewViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    protected val log: Logger by lazyLogger(javaClass.simpleName)

    /**
     * These are abstract so each subclass can point them at bindings nested inside its own layout.
     */
    protected abstract val commentBinding: ItemOpinionReviewCommentBinding
    protected abstract val answerBinding: ItemOpinionReviewAnswerBinding

    protected fun bindReview(review: DCReview) {
        with(commentBinding) {
            with(opinionReviewTitle) {
                text = UiL10n.formatPerson(firstName = review.author.firstName, lastName = review.author.lastName, showInitials = true)
            }
            with(opinionReviewDate) {
                text = review.date.toString(root.resources.getString(R.string.Review_date_format))
            }
            opinionReviewRating.setRating(review.mark.toFloat())
            opinionReviewText.text = review.comment
        }
        with(answerBinding) {
            // Visibility is set before the null check, so a reused row that showed an answer hides
            // it when the new review has none.
            opinionReviewAnswerFrame.changeVisibility(review.answer != null)
            review.answer?.let {
                opinionReviewAnswerText.text = root.resources.getString(R.string.Opinions_Brand_Answer_quotes, it.text)
                opinionReviewAnswerPerson.text = UiL10n.formatPerson(firstName = it.firstName, lastName = it.lastName)
            }
        }
    }

}
