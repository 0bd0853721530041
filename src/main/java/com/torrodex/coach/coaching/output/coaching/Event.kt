/*
 * Pairs an integer milestone with an action.
 */
package com.torrodex.coach.coaching.output.coaching

data class Event(
    val milestone: Int,
    val action: Action
)
