/*
 * A closed set of screen states: loading, anonymous, logged in with an Identity, or failed with a
 * ValidationException.
 */
package com.torrodex.coach.articles.completeprofile

import com.torrodex.coach.articles.error2.ValidationException
import com.torrodex.login.data.model.Identity

sealed class LoginState {
    object Loading: LoginState()
    object Anonymous: LoginState()
    data class Logged(val identity: Identity): LoginState()
    data class Error(val error: ValidationException): LoginState()
}
