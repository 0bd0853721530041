/*
 * Rate-app prompt settings from JSON: an enabled flag, an app launch count and a session count.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigRateAppEntry(
        @JsonProperty("enabled") val enabled: Boolean,
        @JsonProperty("appLaunchCount") val appLaunchCount: Int,
        @JsonProperty("sessionCount") val sessionCount: Int
)
