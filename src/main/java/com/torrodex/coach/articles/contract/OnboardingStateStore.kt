/*
 * Reads and writes one flag recording whether onboarding was shown.
 */
package com.torrodex.coach.articles.contract

interface OnboardingStateStore {

    fun isOnboardingShown(): Boolean

    fun setOnboardingShown(isShown: Boolean)

}
