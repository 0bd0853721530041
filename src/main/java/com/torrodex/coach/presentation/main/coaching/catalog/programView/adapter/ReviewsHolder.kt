/*
 * Binds the program page's review row. The read and write callbacks are attached once per holder
 * in init, and each bind only passes the item's overview to the review view.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.adapter

import android.view.View
import com.torrodex.coach.presentation.databinding.ItemProgramViewYourReviewBinding
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewReviewsItem

class ReviewsHolder(
    view: View,
    writeReviewClickListener: () -> Unit,
    readReviewsClickListener: () -> Unit
) : ViewHolder(view) {

    private val binding = ItemProgramViewYourReviewBinding.bind(view)

    init {
        binding.reviewView.onReadListener = readReviewsClickListener
        binding.reviewView.onWriteListener = writeReviewClickListener
    }

    fun bind(item: ProgramViewReviewsItem) {
        binding.reviewView.showReview(item.overview)
    }
}
