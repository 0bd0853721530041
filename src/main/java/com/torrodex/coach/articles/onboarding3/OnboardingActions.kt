package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.onboarding6.OnboardingProgress
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.articles.s21.b

/**
 * Each apply call records one onboarding step's flag; setModeAndProgress sets mode and the whole
 * progress at once.
 */
interface OnboardingActions {
    fun resetOnboarding(): b

    /**
     * selected has no default and comes last, so callers relying on the defaults must pass it by
     * name.
     */
    fun applyUserGoalsSelected(isGuest: Boolean = true, userGoalsIds: List<String> = emptyList(), selected: Boolean): b

    fun setModeAndProgress(mode: UserMode, onBoardingProgress: OnboardingProgress)

    fun applyFavoriteSports(selected: Boolean): b

    fun applyUserWeight(selected: Boolean): b

    fun applyNotificationsEnabled(isEnabled: Boolean): b

    fun applyUserHeight(selected: Boolean): b

    fun applyAgreementsCompleted(completed: Boolean): b
}
