/*
 * Holds the GOALS array from a coaching response; goals throws if read before it is set.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.program.Goal
import com.fasterxml.jackson.annotation.JsonProperty

class GoalsResponse: CoachingResponse() {
    @JsonProperty("GOALS")
    lateinit var goals: ArrayList<Goal>
}
