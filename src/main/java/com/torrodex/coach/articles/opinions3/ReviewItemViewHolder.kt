/*
 * Displays a read-only review row. It binds the row layout, hands its comment and answer
 * sub-bindings to the base class, and delegates showReview to the shared bindReview, which fills
 * author, date, rating, text and the optional brand answer.
 */
package com.torrodex.coach.articles.opinions3

import com.torrodex.coach.presentation.main.opinions.details.adapter.vh.ReviewViewHolder

import android.view.View
import com.torrodex.coach.articles.bindings.OpinionReviewAnswerBinding
import com.torrodex.coach.articles.bindings.OpinionReviewBinding
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewCommentBinding
import com.torrodex.coach.articles.reviews2.Review

internal class ReviewItemViewHolder(view: View) : ReviewViewHolder(view) {
    private val rootBinding = OpinionReviewBinding.bind(view)
    override val commentBinding: ItemOpinionReviewCommentBinding = rootBinding.reviewComment
    override val answerBinding: OpinionReviewAnswerBinding = rootBinding.reviewAnswer

    fun showReview(review: Review) {
        bindReview(review)
    }
}
