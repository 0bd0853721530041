/*
 * Holds the latest user state, account type and auth data, updated from UserSessionFacade streams
 * once initialize is called. Until then the fields keep their guest defaults. Subscriptions live
 * in one CompositeDisposable, and stream errors go to the crash reporter instead of ending the
 * app.
 */
package com.torrodex.coach.articles.connectivity

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.auth.UserState2
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.identity2.AuthData
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.logLifecycle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.slf4j.Logger

class GlobalUserStateDelegate(private val userStateInteractor: UserSessionFacade, private val crashReporter: CrashReportGatewayApi) {

  /**
   * Volatile so readers on other threads, such as DelayedRetryController, see the latest value
   * written by the stream callbacks.
   */
  @Volatile
  var userState = UserState2(AuthState.GUEST, false)
    private set

  @Volatile
  var accountType: DCUser = DCUser.GUEST
    private set

  @Volatile
  var authData = AuthData.empty()
    private set

  private val logger: Logger by lazyLogger()
  private val disposables = CompositeDisposable()

  /**
   * Subscribes through logLifecycle and keeps the subscription in disposables. An error is logged
   * as, for example, "userStateInteractor.observeUserState() unhandled error IOException
   * detected".
   */
  private fun <T> Flowable<T>.subscribeLogged(description: String, consumer: (T) -> Unit) {
    disposables += logLifecycle(logger, description)
      .subscribe(consumer) { crashReporter.logError("$description unhandled error ${it::class.java.simpleName} detected", it) }
  }

  init {
    logger.debug("[AUTH] GlobalUserStateDelegate init")
  }

  /**
   * Each call adds new subscriptions to disposables.
   */
  fun initialize() {
    logger.info("initialize")

    userStateInteractor.observeUserState().subscribeLogged("userStateInteractor.observeUserState()") {
      userState = it
    }

    // Each emission is destructured into profile and auth data.
    userStateInteractor.observeUserWithAuthData().subscribeLogged("userStateInteractor.observeUserWithAuthData()") { (profile, auth) ->
      this.accountType = profile
      this.authData = auth
      // A null ldid reports the user as "[GUEST]".
      crashReporter.setUserId(authData.ldid ?: "[GUEST]")
    }

    userStateInteractor.observeAuthStates()
  }

  companion object
}
