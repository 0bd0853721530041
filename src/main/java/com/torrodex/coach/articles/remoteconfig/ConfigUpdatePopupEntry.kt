/*
 * A remote config entry read by Jackson: an enabled flag and the latest version's build number.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigUpdatePopupEntry(
    @JsonProperty("enabled")
    val enabled: Boolean,
    @JsonProperty("latestVersionBuildNumber")
    val latestVersionBuildNumber: Int
)
