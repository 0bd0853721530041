/*
 * Holds the SIMPLE_GOALS array, starting as an empty list that Jackson can replace.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleGoal
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleGoalsResponse : CoachingResponse() {
    @JsonProperty("SIMPLE_GOALS")
    var simpleGoals: ArrayList<SimpleGoal> = ArrayList()
}
