/*
 * Overlay style background: a type string and a URL that may be null.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayStyleBackground(
        @JsonProperty("type") val type: String,
        @JsonProperty("url") val url: String?
)
