/*
 * Base class of these response types: it holds the META object, and reading meta before Jackson
 * sets it throws.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.Meta
import com.fasterxml.jackson.annotation.JsonProperty

open class CoachingResponse {
    @JsonProperty("META")
    lateinit var meta: Meta
}
