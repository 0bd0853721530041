/*
 * Pairs a WelcomeMode with a boolean newApp flag as one immutable value.
 */
package com.torrodex.coach.presentation.authorization

import com.torrodex.coach.presentation.authorization.welcome.model.WelcomeMode

data class AuthConfig(
    val mode: WelcomeMode,
    val newApp: Boolean
)
