package com.torrodex.coach.articles.auth;

/**
 * Access level of the current user: AUTHORIZED or GUEST.
 */
public enum UserRole {
    AUTHORIZED,
    GUEST
}
