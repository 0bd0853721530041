/*
 * Row kinds of the opinions list; their ordinals serve as RecyclerView view types.
 */
package com.torrodex.coach.articles.opinions2

enum class ReviewViewType {
    SELF_REVIEW,
    REVIEW_HEADER,
    REGULAR_REVIEW,
    LOADING
}
