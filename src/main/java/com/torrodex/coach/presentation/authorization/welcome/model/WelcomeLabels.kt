/*
 * Holds the seven welcome-screen strings, which WelcomeViewModel.showLabels passes whole to the
 * view.
 */
package com.torrodex.coach.presentation.authorization.welcome.model

data class WelcomeLabels(
    val descriptionText: String,
    val noAccountText: String,
    val createAccountButtonText: String,
    val accountExistsText: String,
    val logInButtonText: String,
    val oneIdButtonText: String,
    val guestModeText: String
)
