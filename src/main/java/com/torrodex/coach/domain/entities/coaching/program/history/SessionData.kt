/*
 * Immutable pairing of a session token with a nullable completion DateTime.
 */
package com.torrodex.coach.domain.entities.coaching.program.history

import org.joda.time.DateTime

data class SessionData (
        val token: String,
        val completionDate: DateTime?
)
