/*
 * Screen states published by the presenter. Every state carries chip state, which defaults to
 * three FilterChipState(false, false) chips; only Success supplies its own chips, along with the
 * previews to show.
 */
package com.torrodex.coach.articles.injectedfragments

import com.torrodex.coach.articles.content4.ContentPreview
import com.torrodex.coach.articles.favorites2.FilterChipState

sealed class RecommendationsScreenState(
    recommendationChipsState: RecommendationChipsState = RecommendationChipsState(FilterChipState(false, false), FilterChipState(false, false), FilterChipState(false, false))
) {
    open val recommendationChipsState = recommendationChipsState

    object LoadingState : RecommendationsScreenState()

    /**
     * A data class, so two Success states with equal previews and chips compare equal.
     */
    data class Success(
        val contentPreviewList: List<ContentPreview>,
        override val recommendationChipsState: RecommendationChipsState
    ) : RecommendationsScreenState(recommendationChipsState)

    object EmptyState : RecommendationsScreenState()

    object ErrorState : RecommendationsScreenState()
}
