/*
 * Pairs an estimate with its value type, read from lower-case JSON key id.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

data class Estimate(
    @JsonProperty("id")
    val valueType: ValueType,
    @JsonProperty("ESTIMATE")
    val estimate: Int
)
