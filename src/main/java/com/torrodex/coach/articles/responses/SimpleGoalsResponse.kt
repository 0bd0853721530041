/*
 * Holds SIMPLE_GOALS and META; simpleGoals defaults to a new empty ArrayList, so a response can be
 * built from META alone.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.session5.GoalSessionDto
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleGoalsResponse(@JsonProperty("SIMPLE_GOALS") val simpleGoals : ArrayList<GoalSessionDto> = ArrayList(),
                          @JsonProperty("META") private val _meta : Meta
) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
