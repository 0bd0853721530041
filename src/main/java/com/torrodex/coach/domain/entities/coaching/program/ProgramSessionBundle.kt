package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.entities.coaching.common.Coach

/**
 * One session of a program with its place in it: order counts from 1, out of sessionsNumber
 * sessions, and the program's coach.
 */
data class ProgramSessionBundle(
    val order: Int,
    val sessionsNumber: Int,
    val session: ProgramSession,
    val coach: Coach
)
