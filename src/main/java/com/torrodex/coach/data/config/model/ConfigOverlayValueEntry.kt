/*
 * Names one overlay value, with an optional data type and default selection.
 */
package com.torrodex.coach.data.config.model

data class ConfigOverlayValueEntry(
  val identifier: String,
  val dataType: Int?,
  val defaultSelection: String?
)
