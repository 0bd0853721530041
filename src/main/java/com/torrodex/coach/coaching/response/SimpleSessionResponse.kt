/*
 * Wraps one required SIMPLE_SESSION object from a response, next to the inherited META block.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleSessionResponse(
        @JsonProperty("SIMPLE_SESSION")
        val simpleSession: SimpleSession
): CoachingResponse()
