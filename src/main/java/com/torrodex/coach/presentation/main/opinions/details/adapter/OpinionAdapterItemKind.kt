package com.torrodex.coach.presentation.main.opinions.details.adapter

/**
 * The row kinds of the opinions list; the ordinal is the adapter's view type.
 */
enum class OpinionAdapterItemKind {
    SELF_REVIEW,
    REVIEW_HEADER,
    REGULAR_REVIEW,
    LOADING
}
