/*
 * Wraps the list of program weeks found under the JSON key WEEK.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramWeekContainer(
   @JsonProperty("WEEK")
   val weeks: List<ProgramWeek>
)
