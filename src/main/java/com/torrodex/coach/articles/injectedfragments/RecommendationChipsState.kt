/*
 * Holds one filter chip state each for advices, programs and simple sessions.
 */
package com.torrodex.coach.articles.injectedfragments

import com.torrodex.coach.articles.favorites2.FilterChipState

data class RecommendationChipsState(
    val advices: FilterChipState,
    val programs: FilterChipState,
    val simpleSessions: FilterChipState
)
