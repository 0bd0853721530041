/*
 * Maps an auth processing state to the next onboarding screen by testing conditions in a fixed
 * order and answering with the first that holds. A missing user mode outranks every progress flag.
 * The identity step is checked only for UserMode.USER, so other modes go straight to agreements.
 * The only thing kept is the lazily created logger.
 */
package com.torrodex.coach.domain.onboarding.progress.screen

import com.torrodex.coach.domain.onboarding.model.AuthNextStep
import com.torrodex.coach.domain.onboarding.model.AuthProcessingState
import com.torrodex.coach.domain.onboarding.model.OnboardingProgress
import com.torrodex.coach.domain.onboarding.model.UserMode
import org.slf4j.LoggerFactory

class AuthNextStepTransformer {

    private val logger by lazy { LoggerFactory.getLogger(javaClass.simpleName) }

    /**
     * The first onboarding step not done yet, in the order of the flow; HOME once all are done.
     */
    fun transform(state: AuthProcessingState): AuthNextStep {
        logger.debug("[ONBOARDING] transform {}", state)
        val onboardingProgress: OnboardingProgress = state.onboardingProgress
        // Checked first, so a null mode gives WELCOME even when every progress flag is set.
        return if (state.userMode == null) {
            AuthNextStep.WELCOME
        } else if (state.userMode === UserMode.USER && !onboardingProgress.identityCompleted) {
            AuthNextStep.USER_IDENTITY
        } else if (!onboardingProgress.agreementsAccepted) {
            AuthNextStep.AGREEMENTS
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
