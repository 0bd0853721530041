package com.torrodex.coach.domain.onboarding.model

/**
 * The screen the authorization flow shows next.
 */
enum class AuthNextStep {
    WELCOME,
    USER_IDENTITY,
    AGREEMENTS,
    FAVORITE_SPORTS,
    HEIGHT,
    WEIGHT,
    HOME
}
