/*
 * The onboarding screens, listed in the order they are declared.
 */
package com.torrodex.coach.articles.onboarding6;

public enum OnboardingStep {
    WELCOME, USER_IDENTITY, AGREEMENTS, USER_GOALS,  FAVORITE_SPORTS, HEIGHT, WEIGHT, NOTIFICATIONS, HOME
}
