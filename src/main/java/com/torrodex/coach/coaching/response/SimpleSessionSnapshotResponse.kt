/*
 * Reads a nested list: the SIMPLE_SESSIONS key holds an object whose singular SIMPLE_SESSION key
 * holds the snapshots.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionSnapshot
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleSessionSnapshotResponse(
        @JsonProperty("SIMPLE_SESSIONS")
        private val container: SimpleSessions
): CoachingResponse() {

    /**
     * Returns the inner snapshot list from the private container.
     */
    fun getSimpleSessions() = container.simpleSessions

    /**
     * The snapshot list defaults to an empty ArrayList when omitted from the constructor.
     */
    data class SimpleSessions(
            @JsonProperty("SIMPLE_SESSION")
            val simpleSessions: List<SimpleSessionSnapshot> = ArrayList()
    )
}
