/*
 * Records which onboarding steps are done as flags that default to false, plus any agreements
 * failure.
 */
package com.torrodex.coach.domain.onboarding.model

data class OnboardingProgress(
    val identityCompleted: Boolean = false,
    val agreementsAccepted: Boolean = false,
    val favoriteSportsSelected: Boolean = false,
    val heightSelected: Boolean = false,
    val weightSelected: Boolean = false,
    val agreementsError: Throwable? = null
)
