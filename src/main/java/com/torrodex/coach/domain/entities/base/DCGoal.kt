package com.torrodex.coach.domain.entities.base

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal

/**
 * A coaching goal a user can pick: a program goal or a simple session goal.
 */
interface DCGoal {
    val id: Int
    val brand: DCBrand?
    val children: List<ProgramGoal>
    val isSimpleSessionGoal: Boolean
}
