/*
 * Pairs a rating state with a user string.
 */
package com.torrodex.coach.articles.rating

data class RatingInfo(
    val state: RatingState,
    val user: String
)
