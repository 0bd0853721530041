/*
 * Whether the app runs for a signed-up user or a guest.
 */
package com.torrodex.coach.domain.onboarding.model;

public enum UserMode {
    USER,
    GUEST
}
