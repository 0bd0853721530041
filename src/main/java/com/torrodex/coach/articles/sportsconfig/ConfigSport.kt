/*
 * Holds one sport row parsed from the sports CSV asset.
 */
package com.torrodex.coach.articles.sportsconfig

data class ConfigSport(
  val id: Int,
  val isIndoor: Boolean,
  val name: String
)
