package com.torrodex.coach.domain.entities.sumup

/**
 * The simple session that a finished activity was.
 */
data class SimpleSessionData(val title: String, val modelId: String)
