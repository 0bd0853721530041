package com.torrodex.coach.domain.entities.coaching.personalized

import com.torrodex.coach.domain.Metric

/**
 * The warm-up: how much of the metric (duration or distance).
 */
data class PersonalizedSessionWarmup(val metric: Metric, val value: Int)
