package com.torrodex.coach.domain.onboarding.model

/**
 * Represents the progress through two phases:
 * 1. Initial login - described by userMode
 * 2. Onboarding - where choices in screens are tracked by onboardingProgress
 */
data class AuthProcessingState(
    val userMode: UserMode? = null,
    val onboardingProgress: OnboardingProgress = OnboardingProgress()
)
