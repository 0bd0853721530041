/*
 * Groups three boolean flags in a data class that compares by value.
 */
package com.torrodex.coach.articles.sessionsettings

data class SessionSettingsProcessingConfig(
    val coaching: Boolean, val indoor: Boolean,
    val personalized: Boolean
)
