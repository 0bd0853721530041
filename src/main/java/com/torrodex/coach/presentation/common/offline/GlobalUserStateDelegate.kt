/*
 * Keeps the latest user state, user and auth data in fields that other code can read
 * synchronously, starting from guest values until the first emissions arrive. initialize
 * subscribes to the interactor's flowables, and each emission overwrites the matching fields. Each
 * user update also passes the auth ldid to the crash reporter.
 */
package com.torrodex.coach.presentation.common.offline

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.extensions.applyLogger
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.UserState
import com.torrodex.coach.domain.user.UserStateInteractor
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class GlobalUserStateDelegate @Inject constructor(
    private val userProvider: UserStateInteractor,
    private val crashReporter: CrashReportGatewayApi
) {
    private val log by lazyLogger()

    @Volatile
    var currentState = UserState(AuthState.GUEST, false)
        private set
    @Volatile
    var currentUser = DCUser.GUEST
        private set
    @Volatile
    var currentAuth = DCAuthData.GUEST
        private set

    init {
        log.debug("[AUTH] GlobalUserStateDelegate init")
    }

    private val disposable = CompositeDisposable()

    /**
     * Each call adds fresh subscriptions to disposable, so calling it twice makes every emission
     * update the fields twice.
     */
    fun initialize() {
        log.info("initialize")

        userProvider.observeUserState().register("userProvider.observeUserState()") { state ->
            currentState = state
        }
        userProvider.observeUserWithAuthData().register("userProvider.observeUserWithAuthData()") { (user, auth) ->
            currentUser = user
            currentAuth = auth

            crashReporter.setUserId(currentAuth.ldid)
        }
        userProvider.observeAuthState()
    }

    /**
     * Wraps the flowable with applyLogger under the tag and subscribes. An error ends that stream
     * under Rx rules, so its fields keep their last values; the error is reported with the tag and
     * the exception's class name.
     */
    private fun <T> Flowable<T>.register(tag: String, onResult: (T) -> Unit) {
        disposable += applyLogger(log, tag)
            .subscribe({
                onResult(it)
            }, {
                crashReporter.log("$tag unhandled error ${it.javaClass.simpleName} detected").log(it)
            })
    }
}
