/*
 * Two plain modes, WELCOME and AUTHENTICATION, with no data or behaviour.
 */
package com.torrodex.coach.presentation.authorization.welcome.model

enum class WelcomeMode {
    WELCOME, AUTHENTICATION
}
