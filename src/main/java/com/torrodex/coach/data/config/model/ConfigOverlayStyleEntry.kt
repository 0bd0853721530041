/*
 * Holds one overlay style read through Jackson; the JSON key "name" fills the names map, while
 * values and background carry nested settings.
 */
package com.torrodex.coach.data.config.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayStyleEntry(
  val id: String,
  val iconURL: String,
  @JsonProperty("name")
  val names: Map<String, String>,
  val requiresLocation: Boolean,
  val defaultSelection: String?,
  val values: ConfigOverlayStyleValueConfigEntry,
  val background: ConfigOverlayStyleBackground
)
