/*
 * Binds the rating row: the review view shows the item's overview and forwards read and write taps
 * to the given callbacks.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.viewholder

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemSimpleSessionYourReviewBinding
import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.RatingViewItem

class ReviewsViewHolder(
    readReviewsCallback: () -> Unit,
    writeReviewCallback: () -> Unit,
    view: View
) : SimpleSessionViewHolder<RatingViewItem>(view) {
    /**
     * Bound eagerly, unlike the lazy bindings of the other holders, because init uses it right
     * away.
     */
    private val binding = ItemSimpleSessionYourReviewBinding.bind(view)

    /**
     * The listeners do not depend on the item, so they are set once per holder rather than on each
     * bind.
     */
    init {
        binding.reviewView.onReadListener = readReviewsCallback
        binding.reviewView.onWriteListener = writeReviewCallback
    }

    override fun bind(item: RatingViewItem) {
        binding.reviewView.showReview(item.overview)
    }
}
