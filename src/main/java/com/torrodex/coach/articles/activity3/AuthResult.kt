/*
 * Authentication outcome: a token on success, or an error marked critical or not.
 */
package com.torrodex.coach.articles.activity3

sealed class AuthResult {
    data class Failed(val error: Throwable, val isCriticalError: Boolean) : AuthResult()
    data class Success(val token: String) : AuthResult()
}
