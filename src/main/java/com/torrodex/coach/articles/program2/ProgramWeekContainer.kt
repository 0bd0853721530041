/*
 * Wraps the list of program weeks found under the JSON key WEEK.
 */
package com.torrodex.coach.articles.program2

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramWeekContainer(@JsonProperty("WEEK") val weeks: List<ProgramWeek>) {
}
