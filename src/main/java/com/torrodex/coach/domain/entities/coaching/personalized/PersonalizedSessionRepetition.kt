package com.torrodex.coach.domain.entities.coaching.personalized

import com.torrodex.coach.domain.Metric

/**
 * How many times the whole exercise is done, with a rest in the metric between two.
 */
data class PersonalizedSessionRepetition(val metric: Metric, val repetitionsCount: Int, val rest: Int)
