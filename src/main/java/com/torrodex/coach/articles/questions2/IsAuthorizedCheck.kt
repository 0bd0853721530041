/*
 * Maps an auth state to true only when it is AUTHORIZED.
 */
package com.torrodex.coach.articles.questions2

import com.torrodex.coach.domain.user.AuthState

internal val IsAuthorizedCheck: (AuthState) -> Boolean = { it == AuthState.AUTHORIZED }
