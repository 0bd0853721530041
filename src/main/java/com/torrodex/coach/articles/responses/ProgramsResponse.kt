/*
 * Reads programs nested under two PROGRAMS keys and exposes the inner list through getPrograms.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.program2.ProgramSnapshot
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramsResponse(@JsonProperty("PROGRAMS") private val programs: ProgramsResponse.Programs, @JsonProperty("META") private val _meta: Meta) :
    Response2(_meta) {
    /**
     * Inner wrapper, so the JSON shape is PROGRAMS, then PROGRAMS again holding the list; the list
     * defaults to empty.
     */
    data class Programs(@JsonProperty("PROGRAMS") val programs: List<ProgramSnapshot> = ArrayList()) {
    }

    override val meta: Meta
            get() = _meta

    fun getPrograms(): List<ProgramSnapshot> {
        return this.programs.programs
    }
}
