/*
 * Two outcomes for whether the one-ID onboarding flow should run.
 */
package com.torrodex.coach.domain.onboarding.welcomeconfig;

public enum OneIdConfig {
    ONE_ID_FLOW_ENABLED,
    ONE_ID_FLOW_DISABLED;
}
