/*
 * Holds whether to show a rating prompt, its trigger and counters.
 */
package com.torrodex.coach.articles.rating

data class RatingState(
    val shouldShow: Boolean,
    val trigger: RatingTrigger,
    val appLaunches: Int,
    val sessionCount: Int
)
