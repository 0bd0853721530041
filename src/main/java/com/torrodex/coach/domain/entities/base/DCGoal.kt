package com.torrodex.coach.domain.entities.base

/**
 * A coaching goal a user can pick: a program goal or a simple session goal.
 */
interface DCGoal {
    val id: Int
    val isSimpleSessionGoal: Boolean
}
