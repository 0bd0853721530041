package com.torrodex.coach.domain.entities.activity

/**
 * The coaching content an activity was recorded with: a simple session, or a program and one of
 * its sessions.
 */
data class DCCoachingMeta(
    val simpleSessionModelId: String?,
    val programModelId: String?,
    val programSessionModelId: String?
) {
    constructor(simpleSessionModelId: String) : this(simpleSessionModelId, null, null)

    constructor(programModelId: String, programSessionModelId: String?) : this(null, programModelId, programSessionModelId)
}
