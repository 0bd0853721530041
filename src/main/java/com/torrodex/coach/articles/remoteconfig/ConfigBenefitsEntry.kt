/*
 * Remote-config benefits settings: an enabled flag, an app launch count, a Float hour value, and
 * string-keyed lists for order.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigBenefitsEntry(
        @JsonProperty("enabled") val enabled: Boolean,
        @JsonProperty("appLaunch") val appLaunch: Int,
        @JsonProperty("timeHour") val timeHour: Float,
        @JsonProperty("order") val order: Map<String, List<String>>
)
