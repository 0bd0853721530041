package com.torrodex.coach.articles.onboarding6;

/**
 * Only two modes exist; code switching on this must cover both.
 */
public enum UserMode {
    USER,
    GUEST
}
