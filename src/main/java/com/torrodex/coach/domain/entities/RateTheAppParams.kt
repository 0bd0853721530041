/*
 * Holds rate-the-app settings, enabled by default, with a launch count of 5 and a session count of
 * 3.
 */
package com.torrodex.coach.domain.entities

data class RateTheAppParams(
    val enabled: Boolean = true,
    val appLaunchCount: Int = 5,
    val sessionCount: Int = 3
)
