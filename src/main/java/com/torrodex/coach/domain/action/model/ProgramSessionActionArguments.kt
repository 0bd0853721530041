/*
 * Bundles a program id and a session id into one args value.
 */
package com.torrodex.coach.domain.action.model

data class ProgramSessionActionArguments(
    val programId: String,
    val sessionId: String
)
