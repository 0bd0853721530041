package com.torrodex.coach.domain.entities.coaching

import java.io.Serializable

/**
 * The program session an activity follows: the program, the session in it and the program title.
 */
data class ProgramSessionData(
        val programId: String,
        val programSessionId: String,
        val programTitle: String
) : Serializable
