/*
 * Rate-the-app prompt settings, defaulting to enabled, appLaunchCount 5 and sessionCount 3.
 */
package com.torrodex.coach.articles.activity3

data class RateTheAppParams (
    val enabled: Boolean = true,
    val appLaunchCount: Int = 5,
    val sessionCount: Int = 3
)
