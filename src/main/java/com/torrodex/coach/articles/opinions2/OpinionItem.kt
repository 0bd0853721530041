/*
 * Wraps each row of the opinions list with the ReviewViewType it renders as; only MyReview and
 * OtherReview carry data, while the header and loader are singletons.
 */
package com.torrodex.coach.articles.opinions2

import com.torrodex.coach.articles.reviews2.Review

sealed class OpinionItem(val type: ReviewViewType) {
    data class MyReview(val dto: com.torrodex.coach.articles.opinions.MyReview) : OpinionItem(ReviewViewType.SELF_REVIEW)
    object ReviewHeaderItem : OpinionItem(ReviewViewType.REVIEW_HEADER)
    data class OtherReview(val dto: Review) : OpinionItem(ReviewViewType.REGULAR_REVIEW)
    object LoadingItem : OpinionItem(ReviewViewType.LOADING)
}
