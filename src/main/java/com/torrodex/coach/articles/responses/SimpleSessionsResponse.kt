/*
 * Reads sessions nested as SIMPLE_SESSIONS holding a SIMPLE_SESSION list and unwraps them via
 * getSimpleSessions.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionSnapshot
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleSessionsResponse(@JsonProperty("SIMPLE_SESSIONS") internal val simpleSessions: SimpleSessionsResponse.SimpleSessions, @JsonProperty("META") private val _meta: Meta) :
    Response2(_meta) {
    /**
     * The list sits under the singular key SIMPLE_SESSION, and its elements may be null, so each
     * element needs a null check.
     */
    data class SimpleSessions(@JsonProperty("SIMPLE_SESSION") val simpleSessions: List<SimpleSessionSnapshot?> = ArrayList()) {
    }

    override val meta: Meta
        get() = _meta

    fun getSimpleSessions(): List<SimpleSessionSnapshot?>? {
        return this.simpleSessions.simpleSessions
    }
}
