package com.torrodex.coach.articles.onboarding4

import com.torrodex.coach.articles.auth.AuthNextStep
import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.torrodex.coach.articles.onboarding6.OnboardingProgress
import com.torrodex.coach.articles.onboarding6.UserMode
import org.slf4j.LoggerFactory

class OnboardingScreenResolver {

    private val logger by lazy { LoggerFactory.getLogger(javaClass.simpleName) }

    /**
     * Rules are checked top to bottom and the first match wins, so reordering them changes the
     * screen shown.
     */
    fun resolveNextScreen(state: AuthProcessingState): AuthNextStep {
        logger.debug("[ONBOARDING] transform {}", state)
        val onboardingProgress: OnboardingProgress = state.onboardingProgress
        // With no user mode, WELCOME is returned whatever the onboarding progress is.
        return if (state.currentUserMode == null) {
            AuthNextStep.WELCOME
        } else if (state.currentUserMode === UserMode.USER && !onboardingProgress.identityCompleted) {
            AuthNextStep.USER_IDENTITY
        } else if (onboardingProgress.profileComplete && !onboardingProgress.notificationsConfigured) {
            AuthNextStep.NOTIFICATIONS
        } else if (onboardingProgress.profileComplete) {
            AuthNextStep.HOME
        } else if (!onboardingProgress.agreementsAccepted) {
            AuthNextStep.AGREEMENTS
        } else if (!onboardingProgress.userGoalsComplete) {
            AuthNextStep.USER_GOALS
        } else if (!onboardingProgress.favoriteSportsSelected) {
            AuthNextStep.FAVORITE_SPORTS
        } else if (!onboardingProgress.heightSelected) {
            AuthNextStep.HEIGHT
        } else if (!onboardingProgress.weightSelected) {
            AuthNextStep.WEIGHT
        } else {
            AuthNextStep.HOME
        }
    }
}
