/*
 * Operations that change onboarding progress. Each apply method records the result of one
 * onboarding step and returns a Completable. setModeAndProgress instead replaces mode and progress
 * together and returns nothing.
 */
package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.onboarding6.OnboardingProgress
import io.reactivex.Completable
import com.torrodex.coach.domain.onboarding.model.UserMode

interface OnboardingActions {
    fun resetOnboarding(): Completable

    /**
     * Implementations inherit these defaults. Because selected has no default, callers that skip
     * the earlier arguments must pass it by name.
     */
    fun applyUserGoalsSelected(isGuest: Boolean = true, userGoalsIds: List<String> = emptyList(), selected: Boolean): Completable

    fun setModeAndProgress(mode: UserMode, onBoardingProgress: OnboardingProgress)

    fun applyFavoriteSports(selected: Boolean): Completable

    fun applyUserWeight(selected: Boolean): Completable

    fun applyNotificationsEnabled(isEnabled: Boolean): Completable

    fun applyUserHeight(selected: Boolean): Completable

    fun applyAgreementsCompleted(completed: Boolean): Completable
}
