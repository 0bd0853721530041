package com.torrodex.coach.domain.entities.sumup

/**
 * The program session that a finished activity was: the program's title and id, and the session's id.
 */
data class ProgramData(val title: String, val modelId: String, val sessionModelId: String)
