package com.torrodex.coach.sportstrackingdata.entities.user.coaching.program

import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Program preferences
 */
data class ProgramPreferences(
        @JsonProperty("week_days") val weekDays: List<WeekDays>
)
