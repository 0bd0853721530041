/*
 * Lists the onboarding states that UserSessionFacade.getOnboardingStatus reports.
 */
package com.torrodex.coach.articles.auth

enum class OnboardingStatus {
    UNAUTHORIZED,
    ONBOARDING_IS_NOT_COMPLETED,
    FULLY_COMPLETED
}
