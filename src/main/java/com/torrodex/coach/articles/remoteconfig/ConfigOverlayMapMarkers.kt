/*
 * A pair of map marker strings read from the JSON keys start and finish.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayMapMarkers(
        @JsonProperty("start") val start: String,
        @JsonProperty("finish") val finish: String
)
