/*
 * Turns the callback-based token refresh of a Koin-provided LoginViewModel into a suspending call:
 * fetchAuthorizedUser suspends, gets the view model through a locator, and resumes with the
 * authorized user or throws the exception that the callback reports.
 */
package com.torrodex.coach.articles.login

import com.torrodex.login.data.model.UserState
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun fetchAuthorizedUser(forceRefresh: Boolean = false): UserState.Authorized {
    return suspendCancellableCoroutine { continuation ->
        val loginViewModel: LoginViewModel = LoginViewModelLocator().getLoginViewModel()
        loginViewModel.getRefreshedToken(
            forceRefresh = forceRefresh,
            onReceiveRefreshedToken = { authorizedUser, exception ->
                authorizedUser?.let {
                    continuation.resume(it)
                }
                exception?.let {
                    continuation.resumeWithException(it)
                }
            }
        )
    }
}

/**
 * class to help get the login view model
 */
private class LoginViewModelLocator(
    qualifier: com.torrodex.coach.articles.pa1.c? = null,
    param: Any? = null
) : KoinComponent {

    private val loginViewModelLazy = inject<LoginViewModel>(qualifier) {
        parametersOf(param)
    }

    fun getLoginViewModel(): LoginViewModel {
        return loginViewModelLazy.value
    }
}
