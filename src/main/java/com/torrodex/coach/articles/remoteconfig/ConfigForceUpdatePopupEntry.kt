/*
 * Force update popup settings from JSON: a target app version, a string-keyed description and
 * button title, and the button URL.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigForceUpdatePopupEntry(
        @JsonProperty("targetAppVersion") val targetAppVersion: String,
        @JsonProperty("description") val description: Map<String, String>,
        @JsonProperty("cta_title") val ctaTitle: Map<String, String>,
        @JsonProperty("cta_url") val ctaUrl: String
)
