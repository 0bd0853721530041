/*
 * Selection rules for one overlay style: selection bounds, a layout type string, and lists of
 * primary and secondary values.
 */
package com.torrodex.coach.articles.remoteconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayStyleValueConfigEntry(
        @JsonProperty("minSelected") val minimumSelected: Int,
        @JsonProperty("maxSelected") val maximumSelected: Int,
        @JsonProperty("layoutType") val layoutType: String,

        @JsonProperty("primaryValues") val primaryValues: List<ConfigOverlayValueEntry>,
        @JsonProperty("secondaryValues") val secondaryValues: List<ConfigOverlayValueEntry>
)
