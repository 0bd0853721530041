/*
 * Connects the login manager to the app's auth API. Login and logout wrap its callbacks in
 * Completables, and auth state and auth data come from its observed states plus the stored user
 * id. The user profile comes from account preferences. Token refreshes run through two relays: a
 * caller subscribes to the status relay and then sets the request flag. The chain started in init
 * runs one refresh, resets the flag and publishes the status to every waiting caller. A critical
 * refresh failure also logs out and clears the stored account before the status is published.
 */
package com.torrodex.coach.data.auth

import com.torrodex.coach.data.preferences.UserAccountPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.user.DCAccountUser
import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.domain.error.strategy.ErrorFormatHelper
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.decathlonlogin.DktLoginManager
import com.torrodex.decathlonlogin.api.sportsuserlite.model.Identity
import com.torrodex.decathlonlogin.exception.DktLoginException
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class AuthGateway(
        private val crashReporter: CrashReportGatewayApi,
        private val errorFormatHelper: ErrorFormatHelper,
        private val dktLoginManager: DktLoginManager,
        private val userAccountPreference: UserAccountPreferenceController
) : AuthGatewayApi {

    /**
     * Subscribers get only results emitted after they subscribe, so callers subscribe first and
     * then request a refresh, merged in after the subscription.
     */
    private val refreshTokenStatusSubject: PublishRelay<TokenRefreshStatus> = PublishRelay.create()
    /**
     * Request flag that starts false; because init skips repeated values, setting it to true while
     * a refresh is already running starts no second refresh.
     */
    private val shouldRefreshTokenSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    init {
        // Starts a refresh when one is requested and publishes its result to waiting subscribers
        shouldRefreshTokenSubject
                .distinctUntilChanged()
                .filter { it }
                .flatMapSingle { refresh() }
                .subscribe({
                    // Reset before publishing so a request made as the result arrives flips the
                    // value back to true and starts a new refresh.
                    shouldRefreshTokenSubject.accept(false)
                    refreshTokenStatusSubject.accept(it)
                }, {
                    reportTokenRefreshError(it)
                })
    }

    /**
     * Turns any login-manager refresh error into a failure status instead of an error, so the
     * result always reaches the status relay through the chain in init.
     */
    private fun refresh(): Single<TokenRefreshStatus> =
            dktLoginManager.refresh()
                    .map { TokenRefreshStatus.Companion.success() }
                    .onErrorResumeNext {
                        // Only the exception types listed in isCriticalError count as critical;
                        // any other error gives a non-critical failure that keeps the user logged
                        // in.
                        val isCriticalError = isCriticalError(it)
                        reportTokenRefreshError(it, isCriticalError)
                        Single.just(TokenRefreshStatus.failure(isCriticalError, it))
                    }
                    .flatMap {
                        // A critical failure logs the user out and clears the stored account
                        if (it.status != TokenRefreshStatus.Status.FAILED_CRITICALLY) Single.just(it)
                        else logout()
                                .andThen(Completable.fromAction { userAccountPreference.clearUserAccount() })
                                .toSingleDefault(it)
                                .onErrorReturn { error ->
                                    reportTokenRefreshError(error)
                                    // If logout or clearing the account fails, that error is only
                                    // reported, and the original critical status is still
                                    // returned.
                                    it
                                }
                    }

    private fun isCriticalError(error: Throwable): Boolean =
            error is DktLoginException.UnauthorizedClientException ||
                    error is DktLoginException.InvalidClientException ||
                    error is DktLoginException.InvalidGrantException ||
                    error is DktLoginException.ClientErrorException

    /**
     * isCritical defaults to true, so the calls from the init error handler and from the logout
     * fallback are logged as critical.
     */
    private fun reportTokenRefreshError(error: Throwable, isCritical: Boolean = true) {
        crashReporter.log(errorFormatHelper.format("AuthGateway", "token refresh error", error))
                .log("isCritical = $isCritical")
                .log(error)
    }

    /**
     * Completes only when the callback reports no error and the resulting state is authorized; an
     * error-free but unauthorized result fails with UnauthorizedClientException, one of the types
     * isCriticalError treats as critical.
     */
    override fun login(): Completable =
            Completable.create { emitter ->
                dktLoginManager.login { state, error ->
                     if (error == null) {
                         if (state.isAuthorized) {
                             emitter.onComplete()
                         } else {
                             emitter.onError(DktLoginException.UnauthorizedClientException("Unauthorized client after login"))
                         }
                     } else {
                         emitter.onError(error)
                     }
                }
            }

    /**
     * Completes at once without calling the manager when not authorized, so refresh() can call it
     * even when the session is already gone.
     */
    override fun logout(): Completable =
            Completable.create { emitter ->
                if (dktLoginManager.state.isAuthorized) {
                    dktLoginManager.logout { _, error ->
                        if (error == null) {
                            emitter.onComplete()
                        } else {
                            emitter.onError(error)
                        }
                    }
                } else {
                    emitter.onComplete()
                }
            }

    /**
     * distinctUntilChanged passes on only transitions; for example, states reading true, true,
     * false emit true, false.
     */
    override fun observeAuthState(): Flowable<Boolean> =
            dktLoginManager.observeAuthStates()
                    .map { it.isAuthorized }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()

    /**
     * switchMap drops the previous inner stream on each auth change; while authorized, it re-emits
     * whenever the stored user id changes, paired with the token from that auth state.
     */
    override fun observeAuthData(): Flowable<DCAuthData> =
            dktLoginManager.observeAuthStates()
                    .map { Pair(it.isAuthorized, it.accessToken) }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()
                    .switchMap { (authorized, accessToken) ->
                        if (authorized) userAccountPreference.observeUserLdid().map {
                            DCAuthData(it.value, accessToken)
                        }
                        else Flowable.just(DCAuthData.GUEST)
                    }

    /**
     * Takes the first value; if the stream completes without one, this fails with
     * NoSuchElementException.
     */
    override fun currentAuthData(): Single<DCAuthData> = observeAuthData().firstOrError()

    override fun observeUser(): Flowable<DCAccountUser> = userAccountPreference.observeUserAccount()
            .map {
                // A missing gender stays null, while a missing birthdate becomes 0 instead of
                // null.
                DCAccountUser(
                        email = it.email,
                        firstName = it.identity.firstname,
                        lastName = it.identity.lastname,
                        gender = it.identity.gender?.toUserGender(),
                        birthdate = it.identity.birthdate?.time ?: 0
                )
            }

    override fun currentUser(): Single<DCAccountUser> = observeUser().firstOrError()

    /**
     * Subscribes to the status relay before setting the flag, so the status of the refresh this
     * call starts, or of one already running, is not missed; the result is false only on a
     * critical failure or an error.
     */
    override fun canTrustAuthData() = refreshTokenStatusSubject
            .mergeWith(Completable.fromAction { shouldRefreshTokenSubject.accept(true) })
            .firstOrError()
            .map { it.status != TokenRefreshStatus.Status.FAILED_CRITICALLY }
            .onErrorReturn { false }

    /**
     * Uses the same subscribe-then-request order as canTrustAuthData, but any failure status,
     * critical or not, fails with its original throwable.
     */
    override fun refreshToken() = refreshTokenStatusSubject
            .mergeWith(Completable.fromAction { shouldRefreshTokenSubject.accept(true) })
            .firstOrError()
            .flatMapCompletable { it.error?.let(Completable::error)  ?: Completable.complete() }

    /**
     * Used as a value, this when must cover both enum constants.
     */
    private fun Identity.Gender.toUserGender() = when(this) {
        Identity.Gender.MALE -> UserGender.MALE
        Identity.Gender.FEMALE -> UserGender.FEMALE
    }

    /**
     * Wraps the gateway for Toothpick; its factory fetches the AuthGateway from the requesting
     * scope.
     */
    @InjectConstructor
    class Provider(
            gateway: AuthGateway
    ) : DIProvider<AuthGateway>(gateway)
}
