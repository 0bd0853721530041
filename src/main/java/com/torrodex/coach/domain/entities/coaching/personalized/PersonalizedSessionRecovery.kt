package com.torrodex.coach.domain.entities.coaching.personalized

import com.torrodex.coach.domain.Metric

/**
 * The recovery at the end: how much of the metric (duration or distance).
 */
data class PersonalizedSessionRecovery(val metric: Metric, val value: Int)
