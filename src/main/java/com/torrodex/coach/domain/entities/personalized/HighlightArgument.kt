package com.torrodex.coach.domain.entities.personalized

import com.torrodex.coach.domain.entities.base.DCGoal
import com.torrodex.coach.domain.entities.review.DCReviewStats

/**
 * What a highlight card shows beside its content: its review stats or its goal.
 */
data class HighlightArgument(val reviewStats: DCReviewStats?, val goal: DCGoal?)
