/*
 * Pairs an integer milestone with an EventCollection action.
 */
package com.torrodex.coach.articles.model2

data class Event(
    val milestone: Int,
    val action: EventCollection
)
