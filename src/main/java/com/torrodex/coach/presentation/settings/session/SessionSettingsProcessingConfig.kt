/*
 * Immutable value holder for three boolean flags used as session processing configuration.
 */
package com.torrodex.coach.presentation.settings.session

data class SessionSettingsProcessingConfig(
    val coaching: Boolean,
    val indoor: Boolean,
    val personalized: Boolean
)
