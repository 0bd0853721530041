/*
 * Wraps the SENSOR JSON array as untyped elements, which is empty by default.
 */
package com.torrodex.coach.articles.model2

import com.fasterxml.jackson.annotation.JsonProperty

data class SensorContainer(
    @JsonProperty("SENSOR") val sensors: List<Any> = mutableListOf()
)
