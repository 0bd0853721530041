package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.Metric

/**
 * What a session or section is expected to take, in one metric (duration, distance, calories…).
 */
data class Estimate(val valueType: Metric, val estimate: Int)
