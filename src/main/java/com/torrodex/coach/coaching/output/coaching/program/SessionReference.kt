/*
 * Binds one session's identifier from the JSON key ID.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.fasterxml.jackson.annotation.JsonProperty

public data class SessionReference(@JsonProperty("ID") val id: String)
