/*
 * Two authentication states, AUTHORIZED or GUEST; the constants carry no data.
 */
package com.torrodex.coach.domain.user;

public enum AuthState {
    AUTHORIZED,
    GUEST
}
