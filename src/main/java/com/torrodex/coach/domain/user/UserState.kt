/*
 * Pairs an authorization state with connectivity; only the AUTHORIZED instance counts as an
 * authorized user.
 */
package com.torrodex.coach.domain.user

data class UserState(
    val authState: AuthState,
    val online: Boolean
) {
    val isAuthorizedUser: Boolean get() = authState === AuthState.AUTHORIZED
}
