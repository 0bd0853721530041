/*
 * Immutable value holder for four boolean flags used as session settings arguments.
 */
package com.torrodex.coach.presentation.settings.session

data class SessionSettingsArguments(
    val globalMode: Boolean,
    val coaching: Boolean,
    val indoor: Boolean,
    val createdByUser: Boolean
)
