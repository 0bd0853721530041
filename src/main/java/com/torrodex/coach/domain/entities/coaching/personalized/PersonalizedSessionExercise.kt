package com.torrodex.coach.domain.entities.coaching.personalized

import com.torrodex.coach.domain.Metric

/**
 * The exercise: an action and a rest in the metric, repeated the given number of times.
 */
data class PersonalizedSessionExercise(val metric: Metric, val action: Int, val rest: Int, val repetition: Int)
