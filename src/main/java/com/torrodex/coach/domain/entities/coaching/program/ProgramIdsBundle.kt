package com.torrodex.coach.domain.entities.coaching.program

/**
 * The program and the session of it that are being run.
 */
data class ProgramIdsBundle(val programId: String, val sessionId: String)
