package com.torrodex.coach.presentation.authorization.welcome.model

/**
 * Why the auth activity is open: the first start's welcome, a welcome asking a guest to sign in,
 * or the sign-in screen itself.
 */
enum class AuthenticationMode {
    GENERAL_WELCOME,
    AUTHENTICATION_WELCOME,
    LOGIN
}
