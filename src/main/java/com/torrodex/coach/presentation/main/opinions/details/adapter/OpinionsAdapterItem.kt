/*
 * Rows of the opinions list, each fixed to one kind whose ordinal the adapter uses as the view
 * type.
 */
package com.torrodex.coach.presentation.main.opinions.details.adapter

import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto

sealed class OpinionsAdapterItem(val type: OpinionAdapterItemKind) {
    object Header : OpinionsAdapterItem(OpinionAdapterItemKind.REVIEW_HEADER)
    data class MyReview(val dto: MyReviewDto) : OpinionsAdapterItem(OpinionAdapterItemKind.SELF_REVIEW)
    data class OtherReview(val dto: DCReview) : OpinionsAdapterItem(OpinionAdapterItemKind.REGULAR_REVIEW)

    /**
     * Like Header, this is a single shared instance with no data.
     */
    object Loading : OpinionsAdapterItem(OpinionAdapterItemKind.LOADING)
}
