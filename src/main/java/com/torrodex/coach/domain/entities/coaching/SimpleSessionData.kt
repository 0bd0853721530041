/*
 * Wraps a single session id in a value that Java serialization accepts.
 */
package com.torrodex.coach.domain.entities.coaching

import java.io.Serializable

data class SimpleSessionData(
    val sessionId: String,
) : Serializable
