/*
 * Reads a doubly nested list: the outer PROGRAMS key holds an object whose own PROGRAMS key holds
 * the snapshots.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.program.ProgramSnapshot
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramSnapshotsResponse(
        @JsonProperty("PROGRAMS")
        private val container: Programs
): CoachingResponse() {

    /**
     * Unwraps the inner list so callers never see the private container.
     */
    fun getPrograms() = container.programs

    /**
     * Without programs the list defaults to an empty ArrayList.
     */
    data class Programs(
            @JsonProperty("PROGRAMS")
            val programs: List<ProgramSnapshot> = ArrayList()
    )
}
