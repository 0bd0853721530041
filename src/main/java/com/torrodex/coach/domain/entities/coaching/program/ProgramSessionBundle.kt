package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.entities.coaching.common.Coach

/**
 * One session of a program with what its screens show around it: its place in the program (order
 * counts from 1, out of sessionsNumber) and the program's coach.
 */
data class ProgramSessionBundle(
    val order: Int,
    val sessionsNumber: Int,
    val session: ProgramSession,
    val coach: Coach
) {
    companion object {
        /**
         * The bundle of the program's session with this id, null when the program has none.
         */
        fun of(program: Program, sessionId: String): ProgramSessionBundle? =
            program.sessions.indexOfFirst { it.id == sessionId }.takeIf { it >= 0 }?.let {
                ProgramSessionBundle(it + 1, program.sessions.size, program.sessions[it], program.coach)
            }
    }
}
