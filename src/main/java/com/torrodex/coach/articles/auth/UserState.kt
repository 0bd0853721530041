/*
 * Pairs an auth state with an online flag, as a value type with hand-written equality, hashing and
 * toString.
 */
package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.user.AuthState

/**
 * Представляет текущее состояние авторизации пользователя.
 *
 * @property authState состояние авторизации
 * @property online текущий статус сети
 */
class UserState(
    internal val authState: AuthState,
    private val online: Boolean,
) {
    fun getAuthState(): AuthState {
        return authState
    }

    fun isOnline(): Boolean {
        return this.online
    }

    /**
     * Only AUTHORIZED counts. Every other state reports false.
     */
    fun isAuthorized(): Boolean {
        return authState == AuthState.AUTHORIZED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserState) {
            return false
        }
        val state: UserState = other

        // authState is compared by reference with !==, not with equals.
        if (this.authState !== (state).authState) {
            return false
        }
        return (this.online == (state).online)
    }

    override fun hashCode(): Int {
        var result = authState.hashCode()
        result = result * 31
        val onlineValue = if (this.online) 1 else 0
        // The conditional adds 1 when online and 0 otherwise, so the hash is authState.hashCode()
        // * 31 plus the flag. Example: a state hash of 2 with online true gives 2 * 31 + 1 = 63.
        return result + (if (onlineValue != 0) 1 else onlineValue)
    }

    override fun toString(): String {
        return "UserState(authState=${this.authState}, online=${this.online})"
    }
}
