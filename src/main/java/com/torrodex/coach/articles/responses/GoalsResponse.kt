/*
 * Wraps the GOALS list with META; the private _meta is both passed to Response2 and returned by
 * the meta override.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.program2.GoalDto
import com.fasterxml.jackson.annotation.JsonProperty

class GoalsResponse(@JsonProperty("GOALS") val goals : ArrayList<GoalDto>,
                    @JsonProperty("META") private val _meta: Meta
) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
