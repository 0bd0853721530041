/*
 * Wraps a single non-null PROGRAM with META; meta is served from the private constructor value
 * given to Response2.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.program2.Program
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramResponse(@JsonProperty("PROGRAM") val program: Program,
                      @JsonProperty("META") private val _meta: Meta) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
