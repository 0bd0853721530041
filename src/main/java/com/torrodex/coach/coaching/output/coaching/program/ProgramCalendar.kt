/*
 * Wraps the calendar's WEEKS container and exposes its list of weeks directly through the weeks
 * property.
 */
package com.torrodex.coach.coaching.output.coaching.program

import com.fasterxml.jackson.annotation.JsonProperty

data class ProgramCalendar(
    @JsonProperty("WEEKS")
    private val week: ProgramWeekContainer
) {
    val weeks: List<ProgramWeek>
        get() = week.weeks
}
