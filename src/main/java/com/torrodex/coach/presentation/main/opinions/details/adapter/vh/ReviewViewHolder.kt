/*
 * Binds one review row: it wraps the row layout's binding, exposes its nested comment and answer
 * sub-bindings through the overridden properties, runs the base class's review binding, then shows
 * the pointer image only when the review has an answer.
 */
package com.torrodex.coach.presentation.main.opinions.details.adapter.vh

import android.view.View
import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.presentation.databinding.ItemOpinionReviewBinding
import com.torrodex.coach.presentation.extensions.changeVisibility

class ReviewViewHolder(view: View) : BaseReviewViewHolder(view) {
    private val rootBinding = ItemOpinionReviewBinding.bind(view)
    override val commentBinding = rootBinding.itemOpinionReviewComment
    override val answerBinding = rootBinding.itemOpinionReviewAnswer

    fun bind(review: DCReview) {
        bindReview(review)
        rootBinding.opinionReviewPointerImage.changeVisibility(review.answer != null)
    }
}
