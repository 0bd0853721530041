/*
 * Wraps LoginViewModel's credential clearing, login and logout in RxJava Completables. Each
 * failure is passed to the lazily built ErrorHandler with a label naming the operation, and the
 * Completable that handler returns takes its place.
 */
package com.torrodex.coach.articles.collapsing

import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.login.LoginViewModel
import io.reactivex.Completable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.errorhandling.ErrorHandler
import com.torrodex.coach.domain.utils.RxUtils

class AuthorizationDelegate(
    private val loginViewModel: LoginViewModel,
    errorClassifier: ErrorClassifierApi,
) {
    private val logger by lazyLogger("AuthorizationDelegate")
    private val errorHandler by lazy { ErrorHandler(AuthorizationDelegate::class.java.simpleName, errorClassifier) }

    fun deleteAccount2(): Completable =
        Completable.fromAction { loginViewModel.clearCredentials() }.onErrorResumeNext { errorHandler.handleError(it, "deleteAccount()") }

    fun login2(): Completable =
        RxUtils.completable { emitter ->
            loginViewModel.login(false, null) { userState, exception ->
                if (userState != null) {
                    emitter.b()
                } else {
                    // A null state with no exception is still reported through emitter.a, with an
                    // IllegalStateException built in its place.
                    emitter.a(exception ?: IllegalStateException("Login method returned null UserState"))
                }
            }
        }.onErrorResumeNext { errorHandler.handleError(it, "login()") }

    fun logout2(): Completable =
        (if (loginViewModel.isLoggedIn().also { isLoggedIn -> logger.debug("Logout: user state is connected: $isLoggedIn") }) {
            RxUtils.completable { emitter ->
                loginViewModel.logout { userState, exception ->
                    if (exception != null) {
                        emitter.a(exception)
                    } else {
                        val anonymousCause = userState?.anonymousCause
                        // An exception from the callback takes precedence; otherwise only a
                        // critical anonymousCause goes to emitter.a, while a null state or a
                        // non-critical cause goes to emitter.b.
                        if (anonymousCause?.critical == true) {
                            emitter.a(anonymousCause)
                        } else {
                            emitter.b()
                        }
                    }
                }
            }.onErrorResumeNext { errorHandler.handleError(it, "logout()") }
        } else {
            Completable.complete()
        })

}
