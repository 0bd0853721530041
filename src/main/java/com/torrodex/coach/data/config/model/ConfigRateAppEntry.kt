/*
 * Holds the rate-app entry: an enabled flag with app launch and session counts.
 */
package com.torrodex.coach.data.config.model

data class ConfigRateAppEntry(
  val enabled: Boolean,
  val appLaunchCount: Int,
  val sessionCount: Int
)
