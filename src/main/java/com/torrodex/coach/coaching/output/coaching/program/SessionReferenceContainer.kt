/*
 * Wraps the list of session references read from key SESSION.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.fasterxml.jackson.annotation.JsonProperty

public data class SessionReferenceContainer(@JsonProperty("SESSION") val sessionReferences: List<SessionReference>)
