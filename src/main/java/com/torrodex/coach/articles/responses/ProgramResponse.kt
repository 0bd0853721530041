package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta2
import com.torrodex.coach.articles.program2.Program
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * PROGRAM is non-null with no default, so it is required.
 */
class ProgramResponse(@JsonProperty("PROGRAM") val program: Program,
                      @JsonProperty("META") private val _meta: Meta2) : Response2(_meta) {
    override val meta: Meta2
        get() = _meta
}
