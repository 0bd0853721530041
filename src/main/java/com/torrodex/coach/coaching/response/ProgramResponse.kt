/*
 * Wraps the single PROGRAM object of a response, which is required as a non-null constructor
 * argument.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.program.Program
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramResponse(

    @JsonProperty("PROGRAM")
    val program: Program

): CoachingResponse()
