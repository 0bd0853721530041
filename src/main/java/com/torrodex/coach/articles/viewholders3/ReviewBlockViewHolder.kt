/*
 * Hosts a review block whose read and write actions are wired once at construction, while each
 * bind only refreshes the review overview from the item.
 */
package com.torrodex.coach.articles.viewholders3

import android.view.View
import com.torrodex.coach.articles.bindings.ReviewBlockBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewReviewsItem

class ReviewBlockViewHolder(
    view: View,
    writeReviewClickListener: () -> Unit,
    readReviewsClickListener: () -> Unit,
) : BaseViewHolder(view) {

    private val binding: ReviewBlockBinding = ReviewBlockBinding.bind(view)

    /**
     * The listeners do not depend on the bound item, so setting them here keeps rebinding from
     * reattaching them.
     */
    init {
        binding.reviewBlock.apply {
            setOnReadListener { readReviewsClickListener() }
            setOnWriteListener { writeReviewClickListener() }
        }

    }

    fun bind(item: ProgramViewReviewsItem) {
        binding.reviewBlock.bindReview(item.overview)
    }
}
