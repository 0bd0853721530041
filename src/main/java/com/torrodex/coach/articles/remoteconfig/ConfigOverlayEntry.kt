/*
 * Overlay settings from JSON: start and finish map markers plus a list of style entries.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayEntry(
        @JsonProperty("mapMarkers") val mapMarkers: ConfigOverlayMapMarkers,
        @JsonProperty("styles") val styles: List<ConfigOverlayStyleEntry>
)
