/*
 * Wraps the calendar's WEEKS object and exposes its inner weeks as sessions.
 */
package com.torrodex.coach.articles.program2

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramCalendar(
    @JsonProperty("WEEKS") val week: ProgramWeekContainer
) {

    val sessions
        get() = week.weeks
}
