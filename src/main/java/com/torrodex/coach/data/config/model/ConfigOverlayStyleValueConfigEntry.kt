/*
 * Holds an overlay style's value settings; Jackson maps the JSON keys minSelected and maxSelected
 * onto minimumSelected and maximumSelected.
 */
package com.torrodex.coach.data.config.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigOverlayStyleValueConfigEntry(
  @JsonProperty("minSelected")
  val minimumSelected: Int,
  @JsonProperty("maxSelected")
  val maximumSelected: Int,
  val layoutType: String,
  val primaryValues: List<ConfigOverlayValueEntry>,
  val secondaryValues: List<ConfigOverlayValueEntry>
)
