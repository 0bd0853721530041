/*
 * Flags for each onboarding step, with two completion values derived from them.
 */
package com.torrodex.coach.articles.onboarding6

data class OnboardingProgress(
    val identityCompleted: Boolean = false,
    val agreementsAccepted: Boolean = false,
    val userGoalsSelected: Boolean = false,
    val userGoalsEnabled: Boolean = false,
    val favoriteSportsSelected: Boolean = false,
    val heightSelected: Boolean = false,
    val weightSelected: Boolean = false,
    val notificationsConfigured: Boolean = false,
    val agreementsError: Throwable? = null,
) {
    /**
     * True when goals are disabled; with enabled=true and selected=false it is false.
     */
    val userGoalsComplete: Boolean = !userGoalsEnabled || userGoalsSelected
    /**
     * Ignores identity, goals and notifications. Body properties are excluded from data class
     * equals and toString, but copy() recomputes them.
     */
    val profileComplete: Boolean =
        agreementsAccepted && favoriteSportsSelected && heightSelected && weightSelected
}
