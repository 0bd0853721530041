/*
 * Describes one week of a program parsed from JSON, with its session references held in a wrapper
 * object under SESSIONS.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramWeek(
   @JsonProperty("INDEX")
   val index: Int,
   @JsonProperty("TITRE")
   val title: String,
   @JsonProperty("DESCRIPTION")
   val description: String?,
   @JsonProperty("SESSIONS")
   private val sessions: SessionReferenceContainer
) {

   /**
    * Unwraps that container so callers get the list itself.
    */
   fun getSessions(): List<SessionReference> = sessions.sessionReferences
}
