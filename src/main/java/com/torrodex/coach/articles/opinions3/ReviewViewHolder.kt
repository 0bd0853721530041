/*
 * Base holder for rows that render a Review. Subclasses supply the comment and answer bindings and
 * call bindReview from their own bind methods.
 */
package com.torrodex.coach.articles.opinions3

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.OpinionReviewAnswerBinding
import com.torrodex.coach.articles.bindings.OpinionReviewBinding2
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.reviews2.Review
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R

internal abstract class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val logger by lazyLogger(javaClass.simpleName)

    protected abstract val commentBinding: OpinionReviewBinding2
    protected abstract val answerBinding: OpinionReviewAnswerBinding

    @SuppressLint("SetTextI18n", "DefaultLocale")
    protected fun bindReview(review: Review) {
        val reviewBinding = commentBinding
        val author = review.author
        // The author is formatted with isLastLetterOnly set to true, while the answer person below
        // uses the formatter's defaults.
        reviewBinding.opinionReviewTitle.text =
            TextFormatterImpl.formatPerson(author.firstName, author.lastName, isLastLetterOnly = true)
        // The pattern string comes from the Review_date_format resource, so it can vary with the
        // app's resources.
        reviewBinding.opinionReviewDate.text = review.date
            .F(reviewBinding.root.resources.getString(R.string.Review_date_format))
        reviewBinding.opinionReviewRating.rating = review.rating
        reviewBinding.opinionReviewText.text = review.text

        val answer = answerBinding
        // The answer block's visibility is set on every bind, so a recycled row whose review has
        // no answer hides the previous answer. The answer text fields are left unchanged in that
        // case.
        answer.answerLayout.setVisibleOrGone(review.answer != null)
        review.answer?.let {
            // The brand name is inserted into the quoted-answer string resource.
            answer.answerText.text = answer.root.resources.getString(R.string.Opinions_Brand_Answer_quotes, it.brandName)
            answer.answerPerson.text = TextFormatterImpl.formatPerson(
                firstName = it.firstName,
                lastName = it.lastName
            )
        }
    }
}
