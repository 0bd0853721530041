/*
 * Pairs a DCBrand with an integer sub-goal id in one value.
 */
package com.torrodex.coach.domain.action.model

import com.torrodex.coach.domain.coaching.DCBrand

data class SubGoalsActionArguments(
    val brand: DCBrand,
    val subGoalId: Int
)
