package com.torrodex.coach.articles.sportsconfig

/**
 * Speed to MET values of one sport, read from sports_met.csv
 * (columns sportId, speedValue, METValue).
 */
data class ConfigSportMet(val sportId: Int) {
  /**
   * Declared in the body, so equals, hashCode and toString ignore it.
   */
  val metValues = mutableMapOf<Double, Double>()
}
