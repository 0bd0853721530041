/*
 * Holds the user mode, which stays null until set, together with onboarding progress.
 */
package com.torrodex.coach.articles.onboarding6

import com.torrodex.coach.domain.onboarding.model.UserMode

data class AuthProcessingState(
    val userMode: UserMode? = null,
    val onboardingProgress: OnboardingProgress = OnboardingProgress(),
)
