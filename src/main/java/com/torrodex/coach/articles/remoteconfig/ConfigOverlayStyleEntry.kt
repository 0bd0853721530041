/*
 * One overlay style read from JSON: an id, an icon URL, string-keyed names, a location flag, an
 * optional default selection, value rules and a background.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayStyleEntry(
        @JsonProperty("id") val id: String,
        @JsonProperty("iconURL") val iconURL: String,
        @JsonProperty("name") val names: Map<String, String>,
        @JsonProperty("requiresLocation") val requiresLocation: Boolean,
        @JsonProperty("defaultSelection") val defaultSelection: String?,

        @JsonProperty("values") val values: ConfigOverlayStyleValueConfigEntry,
        @JsonProperty("background") val background: ConfigOverlayStyleBackground
)
