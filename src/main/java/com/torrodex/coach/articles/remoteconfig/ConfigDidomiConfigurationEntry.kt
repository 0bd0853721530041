/*
 * Didomi settings read from JSON: an API key, a notice ID that may be null, and a string-to-string
 * vendor map.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigDidomiConfigurationEntry(
        @JsonProperty("apiKey") val apiKey: String,
        @JsonProperty("noticeId") val noticeId: String?,
        @JsonProperty("vendors") val vendors: Map<String, String>
)
