package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.Metric

/**
 * The expected amount of one metric (a distance, a duration) for a session or a section.
 */
data class Estimate(
    val valueType: Metric,
    val estimate: Int
)
