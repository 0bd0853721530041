/*
 * Shows a review overview block whose read and write actions call back to the owner.
 */
package com.torrodex.coach.articles.viewholders

import android.view.View
import com.torrodex.coach.articles.bindings.ReviewBlockBinding2
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.RatingViewItem

class ReviewsViewHolder(private val readReviewsCallback: () -> Unit,
                        private val writeReviewCallback: () -> Unit,
                        view: View) : BaseViewHolder<RatingViewItem>(view) {

    private val binding = ReviewBlockBinding2.bind(itemView)

    /**
     * Listeners are set once at creation because they don't depend on the item, so bindItem only
     * refreshes the overview.
     */
    init {
        binding.block.setOnReadListener { readReviewsCallback() }
        binding.block.setOnWriteListener { writeReviewCallback() }
    }

    fun bindItem(item: RatingViewItem) {
        binding.block.bindReview(item.overview)
    }

}
