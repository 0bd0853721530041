package com.torrodex.coach.articles.onboarding6

/**
 * userMode stays null until set, and progress starts with every step incomplete.
 */
data class AuthProcessingState(
    val userMode: UserMode? = null,
    val onboardingProgress: OnboardingProgress = OnboardingProgress(),
)
